/*
 * Reacts to a string result delivered through ValueCallback, and acts only when it equals "true".
 * Mode 0 closes the target MainActivity. Any other mode treats the target as a CustomWebView and
 * presses back on the main activity when that view shows the hub page.
 */
package app.handlers;

import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.belrerel.AppController;
import com.belrerel.MainActivity;
import com.belrerel.view.CustomWebView;

import java.util.Objects;

import config.AppSettings;

public final class JsResultCallback implements ValueCallback {
    public final KeyEvent.Callback target;
    public final int mode;

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode){
            case 0:
                final MainActivity activity = (MainActivity)target;
                String jsResult = (String)value;

                // The page script answered "true": close the activity
                if ("true".equals(jsResult)) {
                    activity.finish();
                }
                break;

            default:
                final CustomWebView nativeWebView = (CustomWebView)target;
                var appSelfEvoked = (String)value;

                if ("true".equals(appSelfEvoked)) {
                    String curURLUs = nativeWebView.getUrl();

                    // The hub URL is the default address unless appType is 5 with a non-empty
                    // customUrl. In that case customUrl is used, with a slash appended if missing,
                    // so a custom value ending in "shop" compares as "shop/".
                    String hubURLNativeEv = "https://www.webcomics.example/";

                    if (5 == AppSettings.appType) {
                        String customUrl = AppSettings.customUrl;
                        if (!"".equals(customUrl)) {
                            hubURLNativeEv = customUrl.endsWith("/") ? customUrl : customUrl.concat("/");
                        } else if (!"https://www.webcomics.example/".endsWith("/")) {
                            hubURLNativeEv = "https://www.webcomics.example//";
                        }
                    } else if (!"https://www.webcomics.example/".endsWith("/")) {
                        hubURLNativeEv = "https://www.webcomics.example//";
                    }

                    // On the main page, back leaves the activity
                    if (Objects.equals(curURLUs, hubURLNativeEv)) {
                        AppController.Companion.getInstance().getMainActivity().onBackPressed();
                    }
                }

                break;
        }
    }

    public JsResultCallback(KeyEvent.Callback target, int mode) {
        super();

        this.mode = mode;
        this.target = target;
    }
}
