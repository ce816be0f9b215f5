package handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belrerel.SplashActivity;

/**
 * The back key on the update dialog: kind 0 (optional update) goes on to the main screen, kind 1
 * (forced update) leaves the app.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final SplashActivity activity;

    public BackKeyListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        if (kind == 0) {
            activity.openMainActivity();
        } else {
            activity.finish();
        }
        return true;
    }
}
