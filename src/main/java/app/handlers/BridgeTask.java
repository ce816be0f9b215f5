/*
 * Runs one bridge call by mode, with value as its single argument: the text to share, the page's
 * purchase data, the callback URL the Twitter sign-in gets as an extra, or the value the LINE,
 * Google and Facebook callbacks are built with. Sign-in results come back through the activity's
 * Twitter launcher or through a callback that holds value and the bridge.
 */
package app.handlers;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrerel.MainActivity;
import com.facebook.login.LoginManager;

import api.PurchaseFlow;
import signin.SignInService;
import signin.TwitterSignInActivity;

import java.util.Arrays;

/**
 * The bridge's calls that run on the main thread: sign-in with Twitter (mode 0), LINE (4), Google
 * (5) and Facebook (6), share (2), the notification request that goes with the push key (3), and a
 * purchase (the constructor with the page's data).
 */
public final class BridgeTask implements Runnable {
    public final JsBridge bridge;
    public final String value;
    public final int mode;

    public BridgeTask(JsBridge bridge, String value, int mode) {
        this.bridge = bridge;
        this.value = value;
        this.mode = mode;
    }

    /**
     * Purchase data always takes mode 1, which run hands to PurchaseFlow.purchase.
     */
    public BridgeTask(String data, JsBridge bridge) {
        this(bridge, data, 1);
    }

    @Override
    public void run() {
        MainActivity activity = bridge.activity;
        switch (mode) {
            case 0:
                Intent twitter = new Intent(activity, TwitterSignInActivity.class);
                twitter.putExtra("extraTwitterCallbackUrl", value);
                activity.twitterLauncher.launch(twitter);
                break;
            case 1:
                PurchaseFlow.purchase(bridge, value);
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, value);
                activity.startActivity(Intent.createChooser(share, null));
                break;
            case 3:
                // Only Android 13 (API 33) and later need the runtime POST_NOTIFICATIONS grant,
                // and 0 is PERMISSION_GRANTED, so the request goes out, with request code 200,
                // only when the grant is missing.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 200);
                }
                break;
            case 4:
                SignInService.LINE.signIn(activity, new JsBridge.LineLoginCallback(value, bridge));
                break;
            case 5:
                SignInService.GOOGLE.signIn(activity, new JsBridge.GoogleLoginCallback(value, bridge));
                break;
            // Every other mode, 6 included, is the Facebook sign-in. The callback is stored on the
            // activity before the login starts because FacebookGraphCallback reads it from there,
            // and the listener sits on the activity's CallbackManager, which onActivityResult
            // feeds.
            default:
                activity.facebookLoginCallback = new JsBridge.FacebookLoginCallback(value, bridge);
                LoginManager.getInstance().registerCallback(activity.callbackManager, new FacebookLoginListener(activity));
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                break;
        }
    }
}
