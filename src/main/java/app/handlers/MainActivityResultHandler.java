/*
 * Handles results that come back to the main activity. As an activity result callback it acts by
 * mode: mode 1 follows a visit to the notification settings, mode 2 follows the SNS login screen
 * and turns its extras into a login URL for the web view, and any other mode reloads the web view.
 * As a deferred app link handler it turns a fetched deep link into a task posted to the UI thread.
 * Localized texts come from the AppController's shared localizedText value, which may be missing,
 * so those lookups are null-guarded.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belrerel.AppController;
import com.belrerel.MainActivity;
import com.belrerel.data.LocalizedText;

import common.AppHelper;
import androidx.core.content.ContextCompat;
import config.AppSettings;
import com.facebook.applinks.AppLinkData;

public final class MainActivityResultHandler implements AppLinkData.CompletionHandler, ActivityResultCallback {
    public final MainActivity activity;

    public final int mode;

    @Override
    public final void onActivityResult(Object result) {
        // The cast assumes the callback is registered for ActivityResult values; mode 1 never
        // reads it.
        final ActivityResult activityResult = (ActivityResult)result;
        final MainActivity activity = this.activity;

        switch (mode) {
            case 1:
                // Returned from the notification settings
                boolean hasPermission = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                        == PackageManager.PERMISSION_GRANTED;

                if (hasPermission) {

                    // The push popup dialog, kept as the holder's extra, is closed only once the
                    // permission is granted. Without the permission nothing happens here.
                    if (activity.pushPopup != null && null != ((Dialog) activity.pushPopup.extra)) {
                        ((Dialog) activity.pushPopup.extra).dismiss();
                    }

                    new AppHelper(4);
                    StringBuilder toastText = new StringBuilder().append(AppHelper.getNoticePrefix()).append('\n');
                    LocalizedText pushText = AppController.Companion.getInstance().localizedText.getValue();
                    toastText.append((null != pushText && null != pushText.push) ? pushText.push.allowMessage : null);
                    Toast.makeText(activity, toastText.toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                // Returned from the Twitter login
                String tweetBtnMsg;
                // Only result code 0 carries the login extras. Codes 2 and 3 show an error or
                // return to the main page, and any other code is ignored.
                if (0 == activityResult.getResultCode()) {
                    Intent mainIntent = activityResult.getData();
                    if (mainIntent != null) {
                        Bundle mainBundle = mainIntent.getExtras();
                        if (mainBundle != null) {

                            // Each extra defaults to an empty string, so an absent key and an
                            // empty value are treated the same.
                            String twitterEmail = mainBundle.getString("extraTwitterEmail", "");
                            String twitterUserId = mainBundle.getString("extraTwitterUserId", "");
                            String twitterName = mainBundle.getString("extraTwitterName", "");
                            String twitterCallbackUrl = mainBundle.getString("extraTwitterCallbackUrl", "");

                            mainBundle.remove("extraTwitterEmail");
                            mainBundle.remove("extraTwitterUserId");
                            mainBundle.remove("extraTwitterName");
                            mainBundle.remove("extraTwitterCallbackUrl");

                            // Email, user id and name must all be non-empty to log in. An empty
                            // callback becomes "/" before the login URL is built with provider
                            // "twitter".
                            if (((!("").equals(twitterEmail)) && (!("").equals(twitterUserId)) && (!("").equals(twitterName)))) {
                                if (("").equals(twitterCallbackUrl)) {
                                    twitterCallbackUrl = "/";
                                }
                                new AppHelper(4);

                                String twitterCallbackFinalUrl = AppHelper.buildLoginUrl(twitterEmail, twitterUserId, twitterName,
                                        "twitter", twitterCallbackUrl);

                                activity.binding.webView.loadUrl(twitterCallbackFinalUrl);
                            } else {

                                // When any field is missing, an alert asks the user to check the
                                // SNS settings, passing the localized common.yes text.
                                LocalizedText text = AppController.Companion.getInstance().localizedText.getValue();
                                tweetBtnMsg =
                                        (null != text) ? ((null != text.common) ?
                                                text.common.yes : null) : null;

                                new AppHelper(4);
                                AppHelper.showAlert(activity, String.valueOf(tweetBtnMsg),
                                        "Please check your SNS setting.");
                            }
                        }
                    }
                } else if (2 == activityResult.getResultCode()) {
                    LocalizedText text = AppController.Companion.getInstance().localizedText.getValue();
                    tweetBtnMsg =
                            (null != text) ? ((null != text.common) ?
                                    text.common.yes : null) : null;
                    new AppHelper(4);
                    AppHelper.showAlert(activity, String.valueOf(tweetBtnMsg),
                            "Error, please try again later");
                } else if (3 == activityResult.getResultCode()) {
                    // The main URL follows the same rule as in JsResultCallback: the default
                    // address, or for appType 5 a non-empty customUrl with a trailing slash
                    // ensured.
                    String mainUrl = "https://www.webcomics.example/";
                    if (5 == AppSettings.appType) {
                        String customUrl = AppSettings.customUrl;
                        if (!"".equals(customUrl)) {
                            mainUrl = customUrl.endsWith("/") ? customUrl : customUrl.concat("/");
                        } else if (!"https://www.webcomics.example/".endsWith("/")) {
                            mainUrl = "https://www.webcomics.example//";
                        }
                    } else if (!"https://www.webcomics.example/".endsWith("/")) {
                        mainUrl = "https://www.webcomics.example//";
                    }
                    activity.binding.webView.loadUrl(mainUrl);
                }
                break;

            default:
                // Modes other than 1 and 2 only reload the current page and ignore the result.
                activity.binding.webView.reload();

                break;
        }
    }

    @Override public void onDeferredAppLinkDataFetched(AppLinkData deepLinkData) {
        MainActivity instance = this.activity;

        // Only a link with a target URI is acted on. A missing link, URI or target parameter
        // leaves the activity untouched.
        if (deepLinkData != null && deepLinkData.getTargetUri() != null) {

            // The base URL gets a trailing slash if it lacks one, so a base ending in "app"
            // becomes "app/".
            String targetURL =
                    AppSettings.getBaseUrl().endsWith("/") ?
                            AppSettings.getBaseUrl() : AppSettings.getBaseUrl() + "/";

            Uri deepLink = Uri.parse(String.valueOf(deepLinkData.getTargetUri()));
            // The "target" parameter picks the action and "params" carries its argument, such as
            // the address to open for "URL".
            String targetInput = deepLink.getQueryParameter("target");
            String argsJSON = deepLink.getQueryParameter("params");

            if (null != targetInput) {
                switch (targetInput) {
                    case "URL":
                        // Work is posted with runOnUiThread so the activity and web view are
                        // touched on the main thread. Each matched case returns, so the fallback
                        // below does not also run.
                        instance.runOnUiThread(new NavigateTask(instance, argsJSON, 0));
                        return;
                    case "MAIN":
                        NavigateTask runnable = new NavigateTask(instance, targetURL, 1);
                        instance.runOnUiThread(runnable);
                        return;
                    case "TABJOY":
                        instance.runOnUiThread(new BridgeRunnable(instance.bridge, 1));
                        return;
                    default:
                }

                // Any other target is handled with the base URL and its parameters
                instance.runOnUiThread(new TargetNavigateTask(targetURL, targetInput, argsJSON, instance, 0));
            }
        }

    }

    public MainActivityResultHandler(MainActivity activity, int mode) {
        super();

        this.mode = mode;
        this.activity = activity;
    }
}
