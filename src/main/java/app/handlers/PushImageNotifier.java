/*
 * A thread that, once started, sets a notification's large icon and posts it under the given id.
 * The image load through FcmService.loadBitmap therefore runs on this thread rather than on the
 * caller's.
 */
package app.handlers;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.belrerel.FcmService;

import de.belrerel.R;

public final class PushImageNotifier extends Thread {
    public final FcmService s;
    public final String imageUrl;
    public final NotificationCompat.Builder builder;
    public final NotificationManager manager;
    public final int notificationId;

    @Override public final void run() {
        final FcmService callback = this.s;
        var imageUrl = this.imageUrl;
        var builder = this.builder;

        // Any exception in this block is caught and dropped. If it happens before notify, no
        // notification is posted.
        try {
            // Use the pushed image as large icon, falling back to the bundled one
            if (imageUrl != null && !("").equals(imageUrl)) {

                Bitmap bitmp = FcmService.loadBitmap(callback, imageUrl);
                if (bitmp != null) {
                    builder.setLargeIcon(bitmp);
                } else {
                    builder.setLargeIcon((BitmapFactory.decodeResource(callback.getResources(), R.drawable.ic_large_push_icon)));
                }
            } else {
                builder.setLargeIcon((BitmapFactory.decodeResource(callback.getResources(), R.drawable.ic_large_push_icon)));
            }
            manager.notify(notificationId, builder.build());
        } catch (Exception ignored) {}
    }

    public PushImageNotifier(String imageUrl, FcmService callback,
                             NotificationCompat.Builder builder, NotificationManager manager, int notificationId) {
        super();
        this.imageUrl = imageUrl;
        this.s = callback;
        this.builder = builder;
        this.manager = manager;
        this.notificationId = notificationId;
    }
}
