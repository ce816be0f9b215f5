/*
 * The click opens the system page for this app's notification settings through the activity's
 * permissionLauncher, so the return lands in that launcher's handler.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrerel.MainActivity;

/** The settings button of the allow-notifications alert: opens the app's notification settings. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TaggedHolder holder;

    public DialogClickListener(int kind, TaggedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // holder.first must hold the MainActivity, and the cast fails for anything else; kind is
        // not read.
        MainActivity activity = (MainActivity) holder.first;
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.permissionLauncher.launch(intent);
    }
}
