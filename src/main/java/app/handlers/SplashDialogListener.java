/*
 * Closes the alert first and then calls SplashActivity.fetchConfig on the activity it was built
 * with; kind is not read.
 */
package app.handlers;

import android.content.DialogInterface;

import com.belrerel.SplashActivity;

/** Retry on the texts alert: fetches the localized texts again. */
public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashDialogListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SplashActivity.fetchConfig(activity);
    }
}
