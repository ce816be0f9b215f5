/*
 * Closes the dialog, starts a new SplashActivity and finishes this one, so the whole startup runs
 * again from its first step; kind is not read.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrerel.SplashActivity;

/** Retry on the error dialog: starts the splash again, without the error. */
public final class ErrorRetryListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public ErrorRetryListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, SplashActivity.class));
        // Finishing after the start leaves only the new splash on the back stack.
        activity.finish();
    }
}
