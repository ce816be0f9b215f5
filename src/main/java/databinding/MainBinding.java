package databinding;

import com.belrerel.view.CustomWebView;

/** The views of activity_main that the main screen uses. */
public final class MainBinding {
    public final CustomWebView webView;

    public MainBinding(CustomWebView webView) {
        this.webView = webView;
    }
}
