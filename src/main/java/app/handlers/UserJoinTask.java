package app.handlers;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.belrerel.AppController;

import config.AppSettings;

import java.util.HashMap;

/** A user joined on the page: app type 3 reports the registration to AppsFlyer. */
public final class UserJoinTask implements Runnable {
    public final int mode;

    public UserJoinTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        if (3 == AppSettings.appType) {
            AppsFlyerLib.getInstance().logEvent(AppController.getInstance(), AFInAppEventType.COMPLETE_REGISTRATION, new HashMap<>());
        }
    }
}
