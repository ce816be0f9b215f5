/*
 * Handles button taps for two kinds of dialog. The kind given at construction selects the dialog,
 * and both kinds share one untyped payload field. With kind 0, the payload is version data and the
 * context is the splash screen. There, the neutral or positive button opens the version's address
 * in an external viewer and closes the splash, while the negative button continues into the main
 * screen. Any other kind treats the payload as the custom web view and sends the user to this
 * app's system settings page.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belrerel.SplashActivity;
import com.belrerel.data.VersionData;
import com.belrerel.view.CustomWebView;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Cast to VersionData when kind is 0 and to CustomWebView otherwise, so the caller must pair
     * payload and kind to match.
     */
    public final Object payload;
    public final Context context;
    public final int kind;

    public DialogActionListener(Object payload, Context context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind != 0) {
            // Opens the app's system settings page from the web view's activity
            CustomWebView view = (CustomWebView) payload;
            Context ctx = context;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
            Activity activity = view.activity;
            // Settings open only while the web view still holds an activity, but the dialog is
            // dismissed either way.
            if (activity != null) {
                activity.startActivity(intent);
            }
            dialog.dismiss();
            return;
        }
        VersionData data = (VersionData) payload;
        // With kind 0 the context must be a SplashActivity, or this cast throws.
        SplashActivity activity = (SplashActivity) context;
        String urlString = data.address;
        // The which values are the DialogInterface button constants: -3 is neutral, -2 negative
        // and -1 positive. Any other value leaves the dialog open and does nothing.
        if (which != -3) {
            if (which != -2) {
                if (which == -1) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlString));
                    activity.startActivity(intent);
                    // Finishing the splash means that returning from the browser does not land
                    // back on it.
                    activity.finish();
                }
            } else {
                dialog.dismiss();
                activity.openMainActivity();
            }
        } else {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlString));
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
