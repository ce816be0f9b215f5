/*
 * Builds and posts one push notification from a thread of its own: the constructor only stores the
 * request, and run() loads both images, fills the builder and posts it. The large icon is always
 * set, from the loaded small image or else the bundled drawable, while the big-picture style is
 * set only when the big image loads.
 */
package pushtask;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.belrerel.FcmService;

import de.belrerel.R;

/**
 * Loads a push message's images and posts its notification: the small image as the large icon
 * (the bundled one when it can't be loaded), the big image, when it loads, as the expanded picture.
 */
public final class ImageNotificationThread extends Thread {
    public final String smallImage;
    public final String bigImage;
    public final FcmService service;
    public final NotificationCompat.Builder builder;
    public final NotificationManager manager;
    public final int notificationId;
    public final String title;
    public final String contents;

    public ImageNotificationThread(String smallImage, String bigImage, FcmService service, NotificationCompat.Builder builder,
                                   NotificationManager manager, int notificationId, String title, String contents) {
        this.smallImage = smallImage;
        this.bigImage = bigImage;
        this.service = service;
        this.builder = builder;
        this.manager = manager;
        this.notificationId = notificationId;
        this.title = title;
        this.contents = contents;
    }

    @Override
    public void run() {
        Bitmap icon = FcmService.loadBitmap(service, smallImage);
        builder.setLargeIcon(icon != null ? icon : BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_large_push_icon));
        Bitmap picture = FcmService.loadBitmap(service, bigImage);
        // When the big image fails to load, the builder keeps whatever style the caller gave it.
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setBigContentTitle(title).setSummaryText(contents));
        }
        // Posting under notificationId replaces any notification already shown with that id.
        manager.notify(notificationId, builder.build());
    }
}
