/*
 * Exposes native actions to page scripts in the web view, with each JavascriptInterface method
 * callable from JavaScript. WebView invokes these on its own background thread. So methods that
 * drive dialogs, logins or purchases build a Handler on the main looper and post an AlertTask,
 * BridgeTask or BridgeRunnable, passing a numeric tag with the arguments. Push token registration,
 * deletion and consent updates go to the REST service through coroutines on the main dispatcher,
 * authorised by a Bearer header built from the access key the page supplies. Values shared with
 * the rest of the app live in the "preferences" SharedPreferences file. The nested login callbacks
 * turn a provider's success into a login URL that is loaded back into the main activity.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import api.ApiClient;
import com.belrerel.retrofit.ApiService;
import api.DeletePushTask;
import api.PushAgreeCallback;
import api.PushAgreeTask;
import api.PushKeyCallback;
import api.RegisterPushTask;
import api.ResultCallback;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belrerel.AppController;
import com.belrerel.MainActivity;
import com.belrerel.data.Cache;
import com.belrerel.data.LocalizedText;

import common.AppHelper;
import config.AppSettings;
import util.LoginCallback;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import common.ActivityHost;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class JsBridge {

    /**
     * Used for the main looper and for SharedPreferences. It may be a different object from
     * activity, which handles UI, the permission launcher and URL loading.
     */
    public final Context context;
    public final MainActivity activity;

    public JsBridge(Context mContext, MainActivity mActivity) {
        this.context = mContext;
        this.activity = mActivity;
    }

    /**
     * Expects a JSON object with string keys ok, message, cancel and url. getString throws
     * JSONException if any key is missing, before anything is posted. AlertTask receives tag 0
     * here, whereas jsWebviewAction sends the same four values with tag 1.
     */
    @android.webkit.JavascriptInterface
    public final void jsBrowserAction(String json) throws JSONException {
        JSONObject parsedJson = new JSONObject(json);
        String ok = parsedJson.getString("ok");
        String message = parsedJson.getString("message");
        String cancel = parsedJson.getString("cancel");
        String url = parsedJson.getString("url");
        
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable action = new AlertTask(ok, cancel, message, this, url, 0);
        handler.post(action);
    }

    /**
     * Returns quietly when the activity is gone or finishing, because both the file deletion and
     * the toast rely on it.
     */
    @android.webkit.JavascriptInterface
    public final void jsClearCache() {
        MainActivity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Deletes everything in the app's data folders except shared_prefs and files
        String internalCachePath = activity.getCacheDir().getParent();
        File internalCacheDir = new File(internalCachePath);
        if (internalCacheDir.exists()) {
            String[] children = internalCacheDir.list();
            for (String childName : children) {
                if (!"shared_prefs".equals(childName) && !"files".equals(childName)) {
                    File itemToDelete = new File(internalCacheDir, childName);
                    ActivityHost.deleteRecursively(activity, itemToDelete);
                }
            }
        }

        // The same name filter is applied under the parent of the external cache directory.
        File externalCacheDir = activity.getExternalCacheDir();
        String externalCachePath = externalCacheDir.getParent();
        File externalCacheParent = new File(externalCachePath);
        if (externalCacheParent.exists()) {
            String[] children = externalCacheParent.list();
            for (String childName : children) {
                if (!"shared_prefs".equals(childName) && !"files".equals(childName)) {
                    File itemToDelete = new File(externalCacheParent, childName);
                    ActivityHost.deleteRecursively(activity, itemToDelete);
                }
            }
        }
        
        // The toast text comes from the loaded localized text. If its cache section is absent, the
        // toast text is null.
        AppController controller = AppController.Companion.getInstance();
        LocalizedText localizedText = (LocalizedText) controller.localizedText.getValue();
        Cache cache = localizedText.cache;
        Toast.makeText(activity, cache != null ? cache.message : null, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only ok and message are read, and AlertTask gets null for both cancel and url, together with
     * tag 2.
     */
    @android.webkit.JavascriptInterface
    public final void jsConfirm(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String ok = jsonObject.getString("ok");
        String message = jsonObject.getString("message");
        
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable action = new AlertTask(ok, null, message, this, null, 2);
        handler.post(action);
    }

    /**
     * Asks the server to drop this device's push registration. It sends the stored push token, the
     * app version and the device id, with the access key as a Bearer token. Both callback outcomes
     * are ignored, so the page gets no feedback.
     */
    @android.webkit.JavascriptInterface
    public final void jsDeletePush(String accessKey) {
        Context context = this.context;
        // A missing push_token falls back to "", so the request still goes out, with an empty
        // pushKey.
        SharedPreferences pushPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pushToken = String.valueOf(pushPrefs.getString("push_token", ""));
        
        ResultCallback emptyCallback = new ResultCallback() {
            @Override
            public void onError(String message) {}
            @Override
            public void onSuccess() {}
        };

        ApiService apiService = ApiClient.service;
        LinkedHashMap<String, String> deleteParams = new LinkedHashMap<>();
        Context applicationContext = AppController.Companion.getInstance().getApplicationContext();
        deleteParams.put("version", AppSettings.getVersionName(applicationContext));
        deleteParams.put("pushKey", pushToken);
        Context applicationContext1 = AppController.Companion.getInstance().getApplicationContext();
        deleteParams.put("deviceId", AppSettings.getDeviceId(applicationContext1));
        String authorization = "Bearer ".concat(accessKey);
        // Launched in a fresh scope on the main dispatcher, and the request itself is left to
        // DeletePushTask.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePushTask(apiService, authorization, deleteParams, emptyCallback, null));
    }

    @android.webkit.JavascriptInterface
    public final void jsFaceBookLogin(String callbackUrl) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable loginTask = new BridgeTask(this, callbackUrl, 6);
        handler.post(loginTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsGoogleLogin(String callbackUrl) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable loginTask = new BridgeTask(this, callbackUrl, 5);
        handler.post(loginTask);
    }

    /**
     * Passes the raw purchase string through unchanged. This BridgeTask constructor takes the data
     * first and has no tag.
     */
    @android.webkit.JavascriptInterface
    public final void jsGooglePurchase(String data) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable purchaseTask = new BridgeTask(data, this);
        handler.post(purchaseTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsLineLogin(String callbackUrl) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable loginTask = new BridgeTask(this, callbackUrl, 4);
        handler.post(loginTask);
    }

    /**
     * The extra names this package so the notification settings screen opens on this app's own
     * entry. The intent is launched through the activity's permissionLauncher rather than
     * startActivity.
     */
    @android.webkit.JavascriptInterface
    public final void jsMoveToPushSetting() {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        MainActivity activity = this.activity;
        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.permissionLauncher.launch(settingsIntent);
    }

    /**
     * Adding CATEGORY_BROWSABLE and clearing the component and selector leaves resolution to
     * action, data and category alone. So a page-supplied URL reaches only apps that accept
     * browsable links.
     */
    @android.webkit.JavascriptInterface
    public final void jsOpenBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setComponent(null);
        browserIntent.setSelector(null);
        this.activity.startActivity(browserIntent);
    }

    /**
     * Does three things in turn. It posts BridgeTask tag 3 to the main thread, registers the
     * stored push token with the server, and sends any pending consent choice. The last two steps
     * run whatever the posted task does.
     */
    @android.webkit.JavascriptInterface
    public final void jsRequestPushKey(String accessKey) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable requestTask = new BridgeTask(this, accessKey, 3);
        handler.post(requestTask);

        SharedPreferences pushPrefs = this.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pushToken = String.valueOf(pushPrefs.getString("push_token", ""));
        
        PushKeyCallback emptyPushCallback = new PushKeyCallback() {
            @Override
            public void onError(String message) {}
        };
        ApiService apiService = ApiClient.service;
        String authorization = "Bearer ".concat(accessKey);
        LinkedHashMap registerParams = new LinkedHashMap();
        registerParams.put("pushKey", pushToken);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterPushTask(apiService, authorization, registerParams, emptyPushCallback, null));

        SharedPreferences isSendPushPrefs = this.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String isSendPush = String.valueOf(isSendPushPrefs.getString("is_send_push", ""));
        
        // is_send_push holds a pending consent value, and empty means there is nothing to send.
        // For example, a stored "Y" is sent as isAgreePush and cleared on success, so the next
        // call skips this step.
        boolean shouldSendPush = isSendPush.length() > 0;
        if (shouldSendPush) {
            PushAgreeCallback pushSettingCallback = new PushAgreeCallback() {
                @Override
                public void onSuccess(String value) {
                    Context context = JsBridge.this.context;
                    SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    // Because the value is cleared only on success, a failed update is sent again
                    // on the next call.
                    prefs.edit().putString("is_send_push", "").apply();
                }

                @Override
                public void onError(String message) {}
            };
            
            LinkedHashMap<String, String> settingsParams = new LinkedHashMap<>();
            settingsParams.put("isAgreePush", isSendPush);
            // Only app type 1 also sends the same value as isAgreeNightPush.
            if (1 == AppSettings.appType) {
                settingsParams.put("isAgreeNightPush", isSendPush);
            }
            
            String settingsAuthorization = "Bearer ".concat(accessKey);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushAgreeTask(apiService, settingsAuthorization, settingsParams, pushSettingCallback, isSendPush, null));
        }
    }

    /**
     * Returns the installed version name. When the package lookup fails, it logs the package name
     * to Crashlytics and returns "".
     */
    @android.webkit.JavascriptInterface
    public final String jsSendVersion() {
        Context context = this.activity;
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String packageName = context.getPackageName();
            crashlytics.log(packageName);
            versionName = "";
        }
        return versionName;
    }

    /**
     * Saves the id as a string under user_info, so 42 becomes "42". App type 3 also reports the id
     * to AppsFlyer as the customer id and logs a session.
     */
    @android.webkit.JavascriptInterface
    public final void jsSetUserInfo(int userId) {
        Context context = this.context;
        SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String userIdStr = String.valueOf(userId);
        prefs.edit().putString("user_info", userIdStr).apply();

        if (3 == AppSettings.appType) {
            String userIdString = String.valueOf(userId);
            AppsFlyerLib.getInstance().setCustomerIdAndLogSession(userIdString, context);
        }
    }

    @android.webkit.JavascriptInterface
    public final void jsShare(String urlString) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable shareTask = new BridgeTask(this, urlString, 2);
        handler.post(shareTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsShowToast(String message) {
        MainActivity activity = this.activity;
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @android.webkit.JavascriptInterface
    public final void jsTwitterLogin(String callbackUrl) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable loginTask = new BridgeTask(this, callbackUrl, 0);
        handler.post(loginTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsUserJoin(String data) {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable joinTask = new UserJoinTask(0);
        handler.post(joinTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsWebviewAction(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String ok = jsonObject.getString("ok");
        String message = jsonObject.getString("message");
        String cancel = jsonObject.getString("cancel");
        String url = jsonObject.getString("url");
        
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable action = new AlertTask(ok, cancel, message, this, url, 1);
        handler.post(action);
    }

    /**
     * Reads the device id from AppSettings on the calling thread and hands it straight back to the
     * page.
     */
    @android.webkit.JavascriptInterface
    public final String jsDeviceId() {
        return AppSettings.getDeviceId(this.context);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED, so this returns true only when posting notifications
     * is allowed.
     */
    @android.webkit.JavascriptInterface
    public final boolean jsIsPushGranted() {
        int result = ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS");
        return result == 0;
    }

    /**
     * jsLastPurchaseCheck, jsPushSetting and jsTapjoy post a BridgeRunnable with tags 2, 0 and 1.
     * jsPushSetting takes its looper from the activity rather than the context, which is the same
     * main looper.
     */
    @android.webkit.JavascriptInterface
    public final void jsLastPurchaseCheck() {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable checkTask = new BridgeRunnable(this, 2);
        handler.post(checkTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsPushSetting() {
        Handler handler = new Handler(this.activity.getMainLooper());
        Runnable settingTask = new BridgeRunnable(this, 0);
        handler.post(settingTask);
    }

    @android.webkit.JavascriptInterface
    public final void jsTapjoy() {
        Handler handler = new Handler(this.context.getMainLooper());
        Runnable loadTask = new BridgeRunnable(this, 1);
        handler.post(loadTask);
    }

    /**
     * Completes a Facebook login started from the page. On success, AppHelper.buildLoginUrl
     * combines the two URLs and the code with the provider "facebook" and the page's callback URL,
     * and the result is loaded through the main activity.
     */
    public static final class FacebookLoginCallback implements LoginCallback {
        public final String callbackUrl;
        public final JsBridge bridge;

        public FacebookLoginCallback(String callbackUrl, JsBridge bridge) {
            this.callbackUrl = callbackUrl;
            this.bridge = bridge;
        }

        @Override
        public void onLoginSuccess(String firstUrl, String secondUrl, String code) {
            new AppHelper(4);
            String loginUrl = AppHelper.buildLoginUrl(firstUrl, secondUrl, code, "facebook", this.callbackUrl);
            this.bridge.activity.loadUrl(loginUrl);
        }

        /**
         * Shows the error in an alert only when localized text is loaded, using common.yes as the
         * button label. Without that label, the error is dropped.
         */
        @Override
        public void onLoginError(String error) {
            AppController controller = AppController.Companion.getInstance();
            LocalizedText localizedText = (LocalizedText) controller.localizedText.getValue();
            String okLabel = null;
            if (localizedText != null && (localizedText.common != null)) {
                okLabel = localizedText.common.yes;
            }
            
            if (okLabel != null) {
                new AppHelper(4);
                AppHelper.showAlert(this.bridge.activity, okLabel, error);
            }
        }
    }

    /**
     * Follows the same flow as FacebookLoginCallback, with the provider "google".
     */
    public static final class GoogleLoginCallback implements LoginCallback {
        public final String callbackUrl;
        public final JsBridge bridge;

        public GoogleLoginCallback(String callbackUrl, JsBridge bridge) {
            this.callbackUrl = callbackUrl;
            this.bridge = bridge;
        }

        @Override
        public void onLoginSuccess(String firstUrl, String secondUrl, String code) {
            new AppHelper(4);
            String loginUrl = AppHelper.buildLoginUrl(firstUrl, secondUrl, code, "google", this.callbackUrl);
            this.bridge.activity.loadUrl(loginUrl);
        }

        @Override
        public void onLoginError(String error) {
            AppController controller = AppController.Companion.getInstance();
            LocalizedText localizedText = (LocalizedText) controller.localizedText.getValue();
            String okLabel = null;
            if (localizedText != null && (localizedText.common != null)) {
                okLabel = localizedText.common.yes;
            }
            
            if (okLabel != null) {
                new AppHelper(4);
                AppHelper.showAlert(this.bridge.activity, okLabel, error);
            }
        }
    }

    /**
     * Follows the same flow with the provider "line". Any change to the error handling must be
     * repeated in all three callbacks.
     */
    public static final class LineLoginCallback implements LoginCallback {
        public final String callbackUrl;
        public final JsBridge bridge;

        public LineLoginCallback(String callbackUrl, JsBridge bridge) {
            this.callbackUrl = callbackUrl;
            this.bridge = bridge;
        }

        @Override
        public void onLoginSuccess(String firstUrl, String secondUrl, String code) {
            new AppHelper(4);
            String loginUrl = AppHelper.buildLoginUrl(firstUrl, secondUrl, code, "line", this.callbackUrl);
            this.bridge.activity.loadUrl(loginUrl);
        }

        @Override
        public void onLoginError(String error) {
            AppController controller = AppController.Companion.getInstance();
            LocalizedText localizedText = (LocalizedText) controller.localizedText.getValue();
            String okLabel = null;
            if (localizedText != null && (localizedText.common != null)) {
                okLabel = localizedText.common.yes;
            }
            
            if (okLabel != null) {
                new AppHelper(4);
                AppHelper.showAlert(this.bridge.activity, okLabel, error);
            }
        }
    }
}
