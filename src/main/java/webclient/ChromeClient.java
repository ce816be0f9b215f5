/*
 * Handles the page's window and JS dialog requests: each new window is a WebView in its own
 * dialog, and alerts and confirms become AlertDialogs that answer the page's JsResult.
 * windowDialog holds the latest window's dialog so that onCloseWindow can dismiss it, and it stays
 * null until a window opens.
 */
package webclient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrerel.view.CustomWebView;

/** Opens the page's new windows in a dialog and shows its JS alerts and confirms natively. */
public final class ChromeClient extends WebChromeClient {
    public final Context context;
    public final CustomWebView webView;
    public Dialog windowDialog;

    public ChromeClient(Context context, CustomWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(context);
        window.getSettings().setJavaScriptEnabled(true);
        CustomWebView.applyCookieAllow(webView, window);
        window.setWebViewClient(new WebViewClient());
        // Reusing this client lets a popup open further windows and show its own JS dialogs; each
        // new window replaces windowDialog.
        window.setWebChromeClient(this);
        windowDialog = new Dialog(context);
        windowDialog.setContentView(window);
        windowDialog.show();
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // The page gets the new view through the transport once the message is sent, and returning
        // true tells the WebView a window was made.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (windowDialog != null) {
            windowDialog.dismiss();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog can't be cancelled, so the page's script waits until a button answers the
        // result.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm()).show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel()).show();
        return true;
    }
}
