/*
 * Provides a WebView set up for the app's web content: the constructor enables JavaScript, popup
 * windows and DOM storage, tags the user agent, opens cookie access and installs PageClient, a
 * ChromeClient and itself as key listener. PageClient reports history URLs to the WebViewListener,
 * flushes cookies after each page, clears the cache on a logout-success URL, hands tel: and
 * mailto: links to the main activity, and asks about SSL errors through a dialog when an activity
 * is set. The back key is first offered to the page as a cancelable JavaScript event.
 */
package com.belrerel.view;

import app.handlers.JsResultCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrerel.AppController;
import com.belrerel.data.LocalizedText;

import kotlin.text.StringsKt;

import webclient.ChromeClient;
import webclient.SslDialogListener;

public final class CustomWebView extends WebView implements View.OnKeyListener {

    public AlertDialog alertDialog;
    /**
     * Receives URL changes from PageClient; while null, changes are dropped.
     */
    public WebViewListener webViewListener;
    /**
     * Needed for SSL dialogs: while null or finishing, onReceivedSslError shows nothing.
     */
    public Activity activity;
    /**
     * Passed as defStyleAttr; 0 means no theme default style is applied.
     */
    public static final int DEFAULT_FLAGS = 0;
    public final LocalizedText localizedText;

    public interface WebViewListener {
        void onUrlChanged(String url);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAGS);
        // Read once from the app-wide holder; the field is final, so later updates there are not
        // reflected in this view.
        this.localizedText = AppController.getInstance().localizedText.getValue();

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);

        // Appends the token to WebView's default user agent rather than replacing it, giving
        // '<default agent> studio_and_play'.
        webSettings.setUserAgentString(getSettings().getUserAgentString() + " studio_and_play");

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Cookie and mixed-content settings go in before any client is attached or page loaded.
        setCookieAllow(this);

        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient(context, this));

        // Routes key events to onKey below.
        setOnKeyListener(this);
    }

    // Lets other classes apply this view's cookie settings to a WebView.
    public static final void applyCookieAllow(CustomWebView view, WebView target) {
        view.setCookieAllow(target);
    }

    /**
     * CookieManager is process-wide, so setAcceptCookie affects every WebView, while mixed content
     * and third-party cookies apply only to the given view. Any exception ends the remaining steps
     * and is dropped, e.g. a failure in setAcceptCookie leaves both view settings at their
     * defaults.
     */
    private void setCookieAllow(WebView mWebView) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // MIXED_CONTENT_ALWAYS_ALLOW lets https pages load http subresources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } catch (Exception e) {
        }
    }

    public final class PageClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            // Reads the field once so the null check and the call use the same listener;
            // String.valueOf turns a null url into the text 'null', so listeners never get null.
            WebViewListener listener = webViewListener;
            if (listener != null) {
                listener.onUrlChanged(String.valueOf(url));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The dialog appears only when setActivity supplied a live activity; each button
            // passes the handler with its own index, 0 for positive and 1 for negative, to
            // SslDialogListener.
            Activity currentActivity = activity;
            if (currentActivity != null && !currentActivity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setMessage("SSL certificate error");
                builder.setPositiveButton("weiter", new SslDialogListener(handler, 0));
                builder.setNegativeButton("Abbrechen", new SslDialogListener(handler, 1));

                AlertDialog dialog = builder.create();

                dialog.show();
            }

            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Writes in-memory cookies to persistent storage after every page so a session
            // outlives the process.
            CookieManager.getInstance().flush();

            // logout
            if (StringsKt.contains(String.valueOf(url), "logout-success", false)) {
                clearCache(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: opens the dialer and mailto: a compose screen through the main activity, and
            // returning true keeps the WebView from loading them; other URLs return false and load
            // normally. The prefix match is case-sensitive, so 'TEL:123' goes to the WebView.
            Activity mainActivity = AppController.getInstance().getMainActivity();
            String urlString = String.valueOf(url);

            // intent
            if (StringsKt.startsWith(urlString, "tel:", false)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlString));
                mainActivity.startActivity(intent);
                return true;
            }

            if (StringsKt.startsWith(urlString, "mailto:", false)) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(urlString));
                mainActivity.startActivity(intent);
                return true;
            }

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Activity mainActivity = AppController.getInstance().getMainActivity();
            String urlString = String.valueOf((request == null) ? null : request.getUrl());

            // intent
            if (StringsKt.startsWith(urlString, "tel:", false)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlString));
                mainActivity.startActivity(intent);
                return true;
            }

            if (StringsKt.startsWith(urlString, "mailto:", false)) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(urlString));
                mainActivity.startActivity(intent);
                return true;
            }

            return false;
        }
    }

    /**
     * Must be called for SSL error dialogs to appear.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public final AlertDialog getAlertDialog() {
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Passing null stops URL reporting.
     */
    public final void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean goBack = false;

        if (KeyEvent.KEYCODE_BACK == keyCode && (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            goBack = true;
            String methodName = "window.dispatchEvent(new CustomEvent('event',{cancelable: true}))";
            // The wrapper returns dispatchEvent's boolean, false when a page handler called
            // preventDefault, which evaluateJavascript delivers as the string 'true' or 'false'.
            String javascript = "(function() {return " + methodName + "; })();";
            evaluateJavascript(javascript, new JsResultCallback(this, 1));
        } else if (StringsKt.contains(String.valueOf(getUrl()), "https://appleid.apple.com", false)) {
            loadUrl("javascript:history.back();");
        }

        return goBack;
    }
}
