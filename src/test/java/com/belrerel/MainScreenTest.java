/*
 * Checks the main screen end to end under Robolectric: how it is reached from the splash and which
 * URL it loads, its web view and chrome clients, the back key, the page bridge's dialogs, links,
 * device and push calls, the push consent popup, deep links, activity results and the crash
 * handler's return to the splash. Each test starts MainActivity through start(), which installs
 * the API's localized texts first, and reads results from Robolectric shadows after letting the
 * main looper run.
 */
package com.belrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;

import apistub.ApiStandIn;
import app.handlers.CrashHandler;
import app.handlers.JsBridge;
import app.handlers.MainActivityResultHandler;
import com.belrerel.data.LocalizedText;
import com.facebook.applinks.AppLinkData;
import com.squareup.moshi.Moshi;
import com.tapjoy.Tapjoy;
import config.AppSettings;

import java.io.File;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9, 14, 15 and the main screen's crash handling. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = Start.startApi();
        // setUp sets app type 4 before each test, which also undoes the type 5 that one test
        // switches to.
        AppSettings.appType = 4;
        // The shown list is static and the deep-link test counts its entries, so it starts empty.
        Tapjoy.shown.clear();
    }

    private MainActivity start(Intent intent) {
        LocalizedText texts = new Moshi.Builder().build().adapter(LocalizedText.class).fromJsonValue(api.data.get("localized"));
        // The texts are installed before the activity is built, so dialogs shown during setup
        // already have them.
        AppController.getInstance().localizedText.setValue(texts);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static void idle() {
        // A 0 ms runUntil still makes one pass, idling the main looper once.
        Start.runUntil(() -> false, 0);
    }

    private static AlertDialog alert() {
        idle();
        // The cast assumes the latest dialog is an AppCompat AlertDialog; the platform
        // AlertDialogs below are fetched directly instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog dialog) {
        return Start.texts(dialog.getWindow().getDecorView());
    }

    private static Intent nextStarted() {
        // Each call takes the next started activity off the application's queue, so two calls
        // return two different intents, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loaded(MainActivity activity) {
        idle();
        return shadowOf(activity.binding.webView).getLastLoadedUrl();
    }

    @Test
    public void mainScreenFromTheSplashLoadsTheSiteWithTheBridge() {
        // drive plays the splash until it asks for MainActivity and returns that intent; its
        // report sink is discarded here.
        Intent intent = Start.drive(Robolectric.buildActivity(SplashActivity.class).setup().get(), text -> { }, 5000);
        MainActivity main = (MainActivity) Start.startScreen(intent);
        assertEquals("https://www.webcomics.example/", loaded(main));
        assertTrue(shadowOf(main.binding.webView).getJavascriptInterface(MainActivity.BRIDGE_NAME) instanceof JsBridge);
        // Creating the screen registers it with AppController as the main activity.
        assertSame(main, AppController.getInstance().getMainActivity());

        AppSettings.appType = 5;
        AppSettings.customUrl = "https://custom.example";
        assertEquals("https://custom.example/", loaded(start()));
        // customUrl is static, so it is cleared for later tests.
        AppSettings.customUrl = "";
    }

    @Test
    public void webViewClientHandlesLinksSslErrorsAndLogout() {
        MainActivity main = start();
        WebViewClient client = shadowOf(main.binding.webView).getWebViewClient();
        // tel: and mailto: links are taken from the web view (true) and turned into dial and
        // send-to intents, while site links return false and load in the web view.
        assertTrue(client.shouldOverrideUrlLoading(main.binding.webView, "tel:0123"));
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        assertTrue(client.shouldOverrideUrlLoading(main.binding.webView, "mailto:a@b.example"));
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
        assertFalse(client.shouldOverrideUrlLoading(main.binding.webView, "https://www.webcomics.example/page"));

        boolean[] proceeded = {false};
        // The handler records proceed, so the test can check that the SSL dialog's positive button
        // reaches it; the SslError argument is null here.
        client.onReceivedSslError(main.binding.webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        }, null);
        android.app.AlertDialog ssl = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ssl).contains("SSL certificate error"));
        ssl.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(proceeded[0]);

        // Finishing a logout-success page clears the web view's cache.
        client.onPageFinished(main.binding.webView, "https://www.webcomics.example/logout-success");
        assertTrue(shadowOf(main.binding.webView).wasClearCacheCalled());
    }

    @Test
    public void chromeClientOpensWindowsAndJsDialogs() {
        MainActivity main = start();
        WebChromeClient chrome = shadowOf(main.binding.webView).getWebChromeClient();
        // The message needs a target handler on the main looper so that onCreateWindow's
        // sendToTarget can deliver it, and its obj is the transport that receives the new WebView.
        android.os.Message message = android.os.Message.obtain(new android.os.Handler(main.getMainLooper()));
        WebView.WebViewTransport transport = main.binding.webView.new WebViewTransport();
        message.obj = transport;
        assertTrue(chrome.onCreateWindow(main.binding.webView, false, true, message));
        assertTrue(transport.getWebView() != null && ShadowDialog.getLatestDialog().isShowing());
        chrome.onCloseWindow(transport.getWebView());
        // Closing the window dismisses the dialog it was opened in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A JsResult with a no-op receiver; its shadow records whether it was confirmed or
        // cancelled.
        JsResult result = new JsResult(done -> { });
        assertTrue(chrome.onJsConfirm(main.binding.webView, "u", "Delete?", result));
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("Delete?"));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void backAsksThePageAndFinishesOnTrue() {
        MainActivity main = start();
        main.onBackPressed();
        // Back first asks the page by evaluating JS that dispatches an event; the activity
        // finishes only on the page's answer, and "false" keeps it open.
        assertTrue(shadowOf(main.binding.webView).getLastEvaluatedJavascript().contains("dispatchEvent"));
        shadowOf(main.binding.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertFalse(main.isFinishing());
        // The web view's back key asks first; on the main page the answer goes on to the activity.
        main.binding.webView.onKey(main.binding.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ValueCallback<String> webViewAnswer = shadowOf(main.binding.webView).getLastEvaluatedJavascriptCallback();
        webViewAnswer.onReceiveValue("true");
        // A "true" from the web view's own question leads to a second evaluation with a new
        // callback, whose "true" finishes the activity.
        assertTrue(shadowOf(main.binding.webView).getLastEvaluatedJavascriptCallback() != webViewAnswer);
        shadowOf(main.binding.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertTrue(main.isFinishing());
    }

    @Test
    public void bridgeAlertsAndLinks() throws Exception {
        MainActivity main = start();
        JsBridge bridge = main.bridge;
        bridge.jsBrowserAction("{\"ok\":\"Open\",\"cancel\":\"No\",\"message\":\"Leave?\",\"url\":\"https://out.example/\"}");
        AlertDialog browser = alert();
        assertTrue(texts(browser).contains("Leave?"));
        // The positive button starts an intent for the URL with the browsable category.
        browser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent out = nextStarted();
        assertEquals(Uri.parse("https://out.example/"), out.getData());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A browser action without a "cancel" text throws JSONException out of the bridge call.
        assertThrows(JSONException.class, () -> bridge.jsBrowserAction("{\"ok\":\"Open\",\"message\":\"m\",\"url\":\"u\"}"));

        bridge.jsWebviewAction("{\"ok\":\"Go\",\"cancel\":\"No\",\"message\":\"Go there?\",\"url\":\"https://www.webcomics.example/in\"}");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // jsWebviewAction's positive button loads the URL in the web view instead of starting a
        // browser.
        assertEquals("https://www.webcomics.example/in", loaded(main));

        bridge.jsConfirm("{\"ok\":\"Fine\",\"message\":\"Saved.\"}");
        AlertDialog confirm = alert();
        assertTrue(texts(confirm).contains("Saved."));
        // The "ok" text labels the confirm's positive button.
        assertEquals("Fine", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        bridge.jsOpenBrowser("https://browser.example/");
        assertEquals(Uri.parse("https://browser.example/"), nextStarted().getData());
        bridge.jsShare("https://www.webcomics.example/ep/1");
        idle();
        // Sharing starts an intent that carries the share intent in EXTRA_INTENT, with the link as
        // its EXTRA_TEXT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.webcomics.example/ep/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bridgeDeviceAndPushSettingCalls() {
        MainActivity main = start();
        JsBridge bridge = main.bridge;
        bridge.jsShowToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0.0", bridge.jsSendVersion());
        assertEquals(AppSettings.getDeviceId(main), bridge.jsDeviceId());
        bridge.jsSetUserInfo(42);
        // The user id is stored as a string under user_info in the same "preferences" file that
        // LocalStorage writes.
        assertEquals("42", main.getSharedPreferences("preferences", 0).getString("user_info", null));
        bridge.jsUserJoin("{}");
        idle();

        assertFalse(bridge.jsIsPushGranted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Push counts as granted only after POST_NOTIFICATIONS is granted to the application.
        assertTrue(bridge.jsIsPushGranted());

        bridge.jsMoveToPushSetting();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        shadowOf(main).receiveResult(settings, 0, null);
        // Coming back from the notification settings shows a toast whose text ends with the
        // push-on message.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("You will get push messages."));

        bridge.jsPushSetting();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Get notified of new episodes?"));
    }

    @Test
    public void jsClearCacheDeletesAllButPrefsAndFiles() throws Exception {
        MainActivity main = start();
        File data = new File(main.getCacheDir().getParent());
        File junk = new File(data, "app_webview/Cache/x");
        junk.getParentFile().mkdirs();
        junk.createNewFile();
        new File(main.getFilesDir(), "keep").createNewFile();
        main.bridge.jsClearCache();
        // The whole app_webview directory under the data directory is deleted, while files in the
        // files directory are kept.
        assertFalse(new File(data, "app_webview").exists());
        assertTrue(new File(main.getFilesDir(), "keep").exists());
        assertEquals("The cache was cleared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushConsentAcceptAndDecline() {
        // show_push_popup set to true makes the screen show the consent popup on start; commit
        // writes it before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putBoolean("show_push_popup", true).commit();
        MainActivity main = start();
        Dialog popup = (Dialog) main.pushPopup.extra;
        assertTrue(popup.isShowing());
        // Allowing while the permission is not granted stores is_send_push "true", turns the popup
        // flag off and shows a dialog whose positive button opens the notification settings.
        popup.findViewById(de.belrerel.R.id.btn_push_allow).performClick();
        assertEquals("true", main.getSharedPreferences("preferences", 0).getString("is_send_push", null));
        assertFalse(main.getSharedPreferences("preferences", 0).getBoolean("show_push_popup", true));
        android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(settings).contains("Please allow notifications in the settings."));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        main.showPushPopup();
        Dialog again = (Dialog) main.pushPopup.extra;
        again.findViewById(de.belrerel.R.id.btn_push_allow).performClick();
        // Once the permission is granted, allowing only shows the confirmation toast and closes
        // the popup; the message sits on a second line of the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\nYou will get push messages."));
        assertFalse(again.isShowing());

        main.showPushPopup();
        ((Dialog) main.pushPopup.extra).findViewById(de.belrerel.R.id.btn_push_deny).performClick();
        // Deny stores is_send_push as the string "false".
        assertEquals("false", main.getSharedPreferences("preferences", 0).getString("is_send_push", null));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\nYou will get no push messages."));
    }

    @Test
    public void deepLinkTargets() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("extra_deeplink", "belrerel://open?target=URL&params=https%3A%2F%2Fevent.example%2F");
        start(intent);
        idle();
        assertEquals(Uri.parse("https://event.example/"), nextStarted().getData());

        MainActivity main = start();
        main.binding.webView.loadUrl("about:blank");
        main.getIntent().setData(Uri.parse("belrerel://open?target=MAIN"));
        // The MAIN target also works through a deferred app link built from the activity's intent
        // data, loading the site over about:blank.
        new MainActivityResultHandler(main, 0).onDeferredAppLinkDataFetched(AppLinkData.createFromActivity(main));
        idle();
        assertEquals("https://www.webcomics.example/", shadowOf(main.binding.webView).getLastLoadedUrl());

        intent.putExtra("extra_deeplink", "belrerel://open?target=TABJOY");
        start(intent);
        idle();
        // The TABJOY target shows one placement; setUp emptied the list, so the count is exactly
        // one.
        assertEquals(1, Tapjoy.shown.size());

        intent.removeExtra("extra_deeplink");
        intent.putExtra("noti_target", "episode");
        intent.putExtra("noti_params", "{\"id\":7}");
        // A push's noti_target becomes the path and its JSON noti_params the query, e.g. episode
        // with {"id":7} gives /episode?id=7.
        assertEquals("https://www.webcomics.example/episode?id=7", loaded(start(intent)));
    }

    @Test
    public void activityResults() {
        MainActivity main = start();
        // With handler kind 2, result code 3 reloads the site, code 2 shows the generic error, and
        // code 0 with an empty email asks the user to check the SNS setting.
        new MainActivityResultHandler(main, 2).onActivityResult(new ActivityResult(3, null));
        assertEquals("https://www.webcomics.example/", loaded(main));
        new MainActivityResultHandler(main, 2).onActivityResult(new ActivityResult(2, null));
        assertTrue(texts(alert()).contains("Error, please try again later"));
        Intent empty = new Intent().putExtra("extraTwitterEmail", "");
        new MainActivityResultHandler(main, 2).onActivityResult(new ActivityResult(0, empty));
        assertTrue(texts(alert()).contains("Please check your SNS setting."));

        int reloads = shadowOf(main.binding.webView).getReloadInvocations();
        main.reloadLauncher.launch(new Intent(Intent.ACTION_VIEW));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
        // A result for reloadLauncher reloads the web view once.
        assertEquals(reloads + 1, shadowOf(main.binding.webView).getReloadInvocations());
    }

    @Test
    @SuppressWarnings("removal")
    public void inflateCrashGoesBackToTheSplash() {
        MainActivity main = start();
        Thread.UncaughtExceptionHandler previous = (thread, e) -> { };
        // The security manager turns the crash handler's System.exit into a SecurityException so
        // the test survives it; checkPermission allows everything else, including removing the
        // manager in finally.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        };
        System.setSecurityManager(noExit);
        try {
            // A crash caused by an exception with the message InflateException starts the splash
            // with the error text under the InflateException extra, finishes the main screen and
            // calls System.exit.
            assertThrows(SecurityException.class, () -> new CrashHandler(main, previous, 0).uncaughtException(Thread.currentThread(),
                    new RuntimeException(new IllegalStateException("InflateException"))));
        } finally {
            System.setSecurityManager(null);
        }
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("Error, please try again later", splash.getStringExtra("InflateException"));
        assertTrue(main.isFinishing());
        // Exactly one activity was started: the splash.
        assertNull(nextStarted());
    }
}
