/*
 * A Runnable posted to the main activity that sends a URL either outside the app or into its web
 * view, chosen by mode.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.belrerel.MainActivity;
import com.belrerel.view.CustomWebView;

public final class NavigateTask implements Runnable {

    public final MainActivity activity;
    public final String url;
    public final int mode;

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        final String url = this.url;

        switch (mode){

            case 0:
                // Open the URL outside the app
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;

            // Any mode other than 0 loads the URL into the activity's own web view instead of
            // leaving the app.
            default:
                CustomWebView webView = activity.binding.webView;
                webView.loadUrl(url);

                break;
        }
    }


    public NavigateTask(MainActivity activity, String url, int mode) {
        super();

        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }
}
