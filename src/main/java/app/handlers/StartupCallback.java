/*
 * Receives the localized text loaded at startup and decides the splash screen's next step.
 * Incomplete text shows a retry alert. Complete text is published to AppController, and then
 * AppSettings.appType decides what follows: a push consent popup, a runtime notification
 * permission request, the in-layout permission panel, or the version check. First-launch state is
 * kept in the "preferences" SharedPreferences.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import api.LocalizedTextCallback;
import com.appsflyer.AppsFlyerLib;
import com.belrerel.AppController;
import com.belrerel.SplashActivity;
import com.belrerel.data.Common;
import com.belrerel.data.LocalizedText;
import databinding.SplashBinding;
import handlers.PermissionOkListener;
import common.AppHelper;
import config.AppSettings;

import java.util.HashMap;

public final class StartupCallback implements LocalizedTextCallback {

    public final SplashActivity activity;

    public StartupCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showAlert(String resource, String text) {
        SplashActivity activity = this.activity;
        new AppHelper(4);
        AppHelper.showAlert(activity, "ok", text);
    }

    @Override
    public final void onLocalizedTextLoaded(LocalizedText localizedTextData) {
        Common common = localizedTextData.common;
        SplashActivity activity = this.activity;
        // All three sections must be present. If any is missing, nothing is stored and the retry
        // alert, wired to SplashDialogListener kind 1, is the only outcome.
        if (common == null || localizedTextData.update == null || localizedTextData.errorMsg == null) {
            new AppHelper(4);
            AppHelper.showRetryAlert("retry", "Error, please try again later", activity, new SplashDialogListener(1, activity));
            return;
        }

        // Published before branching, so later screens can read the texts from the controller.
        AppController.Companion.getInstance().localizedText.setValue(localizedTextData);

        int appType = AppSettings.appType;
        boolean isPushApp = 1 == appType || 2 == appType;
        boolean isFcmApp = 3 == appType;
        boolean isOneSignalApp = 4 == appType || 5 == appType;
        boolean isDirectUrlApp = 6 == appType;

        // App types 1 and 2 are handled in the else branch below. Types outside 1 to 6 match no
        // branch, and the splash does nothing more here.
        if (!isPushApp) {
            if (isFcmApp) {
                SharedPreferences prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                // is_first_open defaults to true, so a fresh install logs an AppsFlyer "Install"
                // event with no values and shows the push popup. This method never sets the flag.
                if (prefs.getBoolean("is_first_open", true)) {
                    HashMap<String, Object> eventValues = new HashMap<>();
                    AppController controller = AppController.Companion.getInstance();
                    AppsFlyerLib.getInstance().logEvent(controller, "Install", eventValues);
                    SplashActivity.showPushPopup(activity);
                } else {
                    activity.requestPermissions();
                }
            } else if (isOneSignalApp) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
                // straight to the version check. The result comes back to the activity with
                // request code 200.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    ActivityCompat.requestPermissions(activity, permissions, 200);
                } else {
                    activity.checkVersion();
                }
            } else if (isDirectUrlApp) {
                SharedPreferences prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                // The flag is written before the panel is shown, so the panel appears on the first
                // start only. On a second launch the flag reads true and checkVersion runs
                // instead.
                if (!prefs.getBoolean("is_not_first_start", false)) {
                    SharedPreferences prefs2 = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    prefs2.edit().putBoolean("is_not_first_start", true).apply();
                    SharedPreferences prefs3 = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    prefs3.edit().putBoolean("show_push_popup", true).apply();
                    SplashBinding binding = activity.binding;
                    binding.rlPermission.setVisibility(View.VISIBLE);
                    SplashBinding binding2 = activity.binding;
                    PermissionOkListener clickListener = new PermissionOkListener(activity, 1);
                    binding2.llPermissionOk.setOnClickListener(clickListener);
                } else {
                    activity.checkVersion();
                }
            }
        } else {
            // Unlike type 6, this branch only reads is_not_first_start and never writes it.
            SharedPreferences prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            if (!prefs.getBoolean("is_not_first_start", false)) {
                SplashActivity.showPushPopup(activity);
            } else {
                activity.requestPermissions();
            }
        }
    }
}
