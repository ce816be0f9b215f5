/*
 * Shows the site in the custom web view and wires it to the rest of the app. onCreate registers
 * itself on AppController, installs a crash handler, exposes JsBridge to the page under
 * BRIDGE_NAME, registers three result launchers and loads the base URL. Links and notifications
 * handed over by the splash go through one MainActivityResultHandler, and so do Facebook's
 * deferred app links. Other classes reach back into its public fields: the launchers, the Facebook
 * callback and the CallbackManager.
 */
package com.belrerel;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.CallbackManager;
import com.facebook.applinks.AppLinkData;

import app.handlers.CrashHandler;
import app.handlers.JsBridge;
import app.handlers.JsResultCallback;
import app.handlers.MainActivityResultHandler;
import app.handlers.PushPopupClickListener;
import app.handlers.TaggedHolder;
import common.ActivityHost;
import config.AppSettings;
import databinding.MainBinding;
import de.belrerel.R;
import util.LoginCallback;

/** The main screen: the site in the web view, with the bridge the page calls. */
public final class MainActivity extends ActivityHost {
    /** The name the page calls the bridge by. */
    public static final String BRIDGE_NAME = "BelrerelApp";

    public MainBinding binding;
    public JsBridge bridge;
    public TaggedHolder pushPopup;
    public ActivityResultLauncher<Intent> permissionLauncher;
    public ActivityResultLauncher<Intent> twitterLauncher;
    public ActivityResultLauncher<Intent> reloadLauncher;
    public final CallbackManager callbackManager = CallbackManager.Factory.create();
    /** Where the Facebook sign-in hands its user. */
    public LoginCallback facebookLoginCallback;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler(), 0));
        AppController.getInstance().mainActivity = this;
        setContentView(R.layout.activity_main);
        binding = new MainBinding(findViewById(R.id.web_view));
        binding.webView.setActivity(this);

        // The launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires; each gets its own handler number.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 1));
        twitterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 2));
        reloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 0));

        bridge = new JsBridge(this, this);
        // The interface is added before the first loadUrl, so the page can call it from its first
        // load.
        binding.webView.addJavascriptInterface(bridge, BRIDGE_NAME);
        binding.webView.loadUrl(AppSettings.getBaseUrl());

        MainActivityResultHandler deepLinks = new MainActivityResultHandler(this, 0);
        // Facebook's deferred app link, if there is one, arrives later on the same handler that
        // takes the intent's link below.
        AppLinkData.fetchDeferredAppLinkData(this, deepLinks);
        // A link or notification that the splash hands on goes to its target in the page.
        String deeplink = getIntent().getStringExtra("extra_deeplink");
        String notiTarget = getIntent().getStringExtra("noti_target");
        // An explicit deep link wins over a notification target. The notification becomes a
        // <package>://push URI with target and params in the query, so both reach the handler the
        // same way.
        if (deeplink != null) {
            getIntent().setData(Uri.parse(deeplink));
        } else if (notiTarget != null) {
            getIntent().setData(new Uri.Builder().scheme(getPackageName()).authority("push")
                    .appendQueryParameter("target", notiTarget)
                    .appendQueryParameter("params", getIntent().getStringExtra("noti_params")).build());
        }
        // This also covers a link the activity was opened with directly, not only one the splash
        // handed on.
        if (getIntent().getData() != null) {
            deepLinks.onDeferredAppLinkDataFetched(AppLinkData.createFromActivity(this));
        }

        // The flag in the "preferences" file asks for the consent dialog at start; it is read, not
        // changed, here.
        if (getSharedPreferences("preferences", 0).getBoolean("show_push_popup", false)) {
            showPushPopup();
        }
    }

    /** The push-consent dialog: allow or deny push messages. */
    public final void showPushPopup() {
        // The TaggedHolder built from this activity carries the Dialog in extra. The same holder
        // goes to both buttons' listeners, 0 for allow and 1 for deny.
        pushPopup = new TaggedHolder(this);
        Dialog dialog = (Dialog) pushPopup.extra;
        dialog.setContentView(R.layout.dialog_push_popup);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_push_allow).setOnClickListener(new PushPopupClickListener(0, pushPopup));
        dialog.findViewById(R.id.btn_push_deny).setOnClickListener(new PushPopupClickListener(1, pushPopup));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog.show();
    }

    public final void loadUrl(String url) {
        binding.webView.loadUrl(url);
    }

    /** Back asks the page, which answers "true" to close the app. */
    @Override
    public void onBackPressed() {
        // dispatchEvent returns true unless a page listener cancelled the event, so the page keeps
        // the back press by calling preventDefault. JsResultCallback gets that result as a string.
        binding.webView.evaluateJavascript("(function() {return window.dispatchEvent(new CustomEvent('event',{cancelable: true})); })();",
                new JsResultCallback(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login result arrives here, and the CallbackManager must see it for the
        // listener registered in BridgeTask to fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
