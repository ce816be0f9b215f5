package handlers;

import android.view.View;

import com.belrerel.SplashActivity;

/**
 * The OK button of the first-start panel: kind 0 asks for the permissions, kind 1 (app type 6,
 * whose flags are already written) hides the panel and checks the version.
 */
public final class PermissionOkListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public PermissionOkListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.requestPermissions();
            return;
        }
        activity.binding.rlPermission.setVisibility(View.GONE);
        activity.checkVersion();
    }
}
