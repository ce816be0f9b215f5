package config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The app's settings. The app type (1-6) picks the splash image, the first-start flow and the
 * extras of each job; the URLs are the hosts the app talks to, which a run may point elsewhere.
 */
public final class AppSettings {
    public static int appType = 3;
    /** The host that serves {code}/domain.json. */
    public static String assetsUrl = "https://assets.example/";
    /** The API domain; the domain lookup replaces this default. */
    public static String domain = "https://www.app.example/";
    /** The web site the main screen shows. */
    public static String webUrl = "https://www.webcomics.example/";
    /** The site app type 5 shows instead, when set. */
    public static String customUrl = "";

    public static String getBaseUrl() {
        if (5 == appType && !"".equals(customUrl)) {
            return customUrl.endsWith("/") ? customUrl : customUrl.concat("/");
        }
        return webUrl.endsWith("/") ? webUrl : webUrl.concat("/");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
