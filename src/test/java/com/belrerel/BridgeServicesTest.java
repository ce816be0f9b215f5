/*
 * Drives the page bridge's sign-in, purchase and offerwall calls against the API that
 * Start.startApi runs. Each test reads the outcome from the web view's last loaded URL, the latest
 * dialog's texts, the API's recorded trades and requests, and Billing's unconsumed purchases, with
 * Start.runUntil supplying the looper turns between a call and its check.
 */
package com.belrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import apistub.ApiStandIn;
import app.handlers.FacebookLoginListener;
import billing.Billing;
import com.belrerel.data.LocalizedText;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.squareup.moshi.Moshi;
import com.tapjoy.Tapjoy;
import common.AppHelper;
import config.AppSettings;
import signin.SignInService;
import signin.TwitterSignInActivity;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11-13: sign-in, purchases and the offerwall, called from the page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {
    private ApiStandIn api;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        api = Start.startApi();
        // startApi points domain at a fixed host; overriding it with the API's own URL sends the
        // app's requests to that API.
        AppSettings.domain = api.url();
        Tapjoy.shown.clear();
        LocalizedText texts = new Moshi.Builder().build().adapter(LocalizedText.class).fromJsonValue(api.data.get("localized"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The texts come from the API's "localized" data, so alerts show the strings the
        // assertions look for.
        AppController.getInstance().localizedText.setValue(texts);
        // about:blank is the baseline: a sign-in that fails leaves it as the last loaded URL.
        main.binding.webView.loadUrl("about:blank");
    }

    private String loaded() {
        // With 0 ms, runUntil's do-while still makes one pass and idles the main looper once, so
        // queued work runs before the URL is read.
        Start.runUntil(() -> false, 0);
        return shadowOf(main.binding.webView).getLastLoadedUrl();
    }

    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one was dismissed.
        return dialog == null || !dialog.isShowing() ? null : Start.texts(dialog.getWindow().getDecorView());
    }

    /** Runs the Twitter sign-in screen the main screen started and hands its result back. */
    private void signInWithTwitter() {
        main.bridge.jsTwitterLogin("/mypage");
        Start.runUntil(() -> false, 0);
        // The bridge starts the sign-in screen for a result; the test builds that screen from the
        // same intent and feeds its result back to the main activity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(TwitterSignInActivity.class, started.intent).setup().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    @Test
    public void twitterGoogleAndLineSignInLoadTheLoginUrl() {
        signInWithTwitter();
        // Before setUser, the sign-in returns without a user, so nothing loads and no alert shows.
        assertEquals("about:blank", loaded());
        assertNull(alert());
        TwitterSignInActivity.setUser("t@example.com", "tw1", "Tina");
        signInWithTwitter();
        assertEquals(AppHelper.buildLoginUrl("t@example.com", "tw1", "Tina", "twitter", "/mypage"), loaded());
        assertTrue(loaded().startsWith("https://www.webcomics.example/sns/login?provider=twitter&email=t%40example.com"));

        main.bridge.jsGoogleLogin("/cb");
        // Without a user the call loads nothing new, so the last URL is still the earlier
        // sign-in's.
        assertEquals(AppHelper.buildLoginUrl("t@example.com", "tw1", "Tina", "twitter", "/mypage"), loaded());
        SignInService.GOOGLE.setUser("g@example.com", "g1", "Gina");
        main.bridge.jsGoogleLogin("/cb");
        assertEquals(AppHelper.buildLoginUrl("g@example.com", "g1", "Gina", "google", "/cb"), loaded());
        SignInService.LINE.setUser("l@example.com", "l1", "Lina");
        main.bridge.jsLineLogin("/cb");
        assertEquals(AppHelper.buildLoginUrl("l@example.com", "l1", "Lina", "line", "/cb"), loaded());
    }

    @Test
    public void facebookSignInReachesTheErrorAlertThroughTheGraphCall() {
        main.bridge.jsFaceBookLogin("/cb");
        Start.runUntil(() -> false, 0);
        AccessToken token = new AccessToken("token", "0", "fb1", null, null, null, null, null, null, null);
        new FacebookLoginListener(main).onSuccess(new LoginResult(token, null, Set.of("email"), Set.of()));
        // The listener's success goes on to a graph request that ends in an error alert here; up
        // to 10 s are allowed for it.
        assertTrue(Start.runUntil(() -> alert() != null, 10000));
        assertEquals("about:blank", loaded());
    }

    @Test
    public void paidPurchaseEndsOnTheRedirectUrl() {
        Billing.setNextResult(Billing.OK);
        main.bridge.jsGooglePurchase("{\"productCode\":\"coin_100\",\"accessKey\":\"token-1\",\"userEmail\":\"a@example.com\"}");
        // String.valueOf turns a null URL into "null", so endsWith can't throw while the purchase
        // is still running.
        assertTrue(Start.runUntil(() -> String.valueOf(loaded()).endsWith("payment/complete?tradeId=T1"), 5000));
        assertTrue(api.trades.get("T1").containsKey("transaction"));
        assertTrue(Billing.queryUnconsumed().isEmpty());
    }

    @Test
    public void unpaidPurchaseAndReservationErrorShowTheirTexts() {
        main.bridge.jsGooglePurchase("{\"productCode\":\"coin_100\"}");
        assertTrue(Start.runUntil(() -> alert() != null, 5000));
        assertTrue(alert().contains("The purchase failed."));
        // Without Billing.OK queued, the purchase fails after trade T1 is reserved, and no
        // transaction is recorded for it.
        assertFalse(api.trades.get("T1").containsKey("transaction"));

        ShadowDialog.getLatestDialog().dismiss();
        main.bridge.jsGooglePurchase("{\"productCode\":\"coin_999\"}");
        assertTrue(Start.runUntil(() -> alert() != null, 5000));
        assertTrue(alert().contains("This product can't be bought."));
        assertEquals(1, api.trades.size());
    }

    @Test
    public void lastPurchaseCheckReportsAPaidUnreportedPurchase() {
        int requests = api.server.getRequestCount();
        main.bridge.jsLastPurchaseCheck();
        Start.runUntil(() -> false, 300);
        // With no unreported purchase, the check sends no request at all.
        assertEquals(requests, api.server.getRequestCount());

        // Failing the transaction report with 500 leaves the paid purchase unconsumed for the next
        // check, and the user is asked to retry.
        api.failures.put("v1/app/android/transaction", 500);
        Billing.setNextResult(Billing.OK);
        main.bridge.jsGooglePurchase("{\"productCode\":\"coin_100\"}");
        assertTrue(Start.runUntil(() -> alert() != null, 5000));
        assertTrue(alert().contains("Please try the purchase again."));
        assertEquals(1, Billing.queryUnconsumed().size());

        api.failures.clear();
        main.bridge.jsLastPurchaseCheck();
        assertTrue(Start.runUntil(() -> String.valueOf(loaded()).endsWith("payment/complete?tradeId=T1"), 5000));
        assertTrue(Billing.queryUnconsumed().isEmpty());
    }

    @Test
    public void tapjoyShowsThePlacementWhenReadyAndNothingOnFailure() {
        Tapjoy.failNextRequest = true;
        main.bridge.jsTapjoy();
        Start.runUntil(() -> false, 0);
        // failNextRequest makes the first placement request fail, so nothing is shown; the second
        // call shows the offerwall.
        assertTrue(Tapjoy.shown.isEmpty());
        main.bridge.jsTapjoy();
        Start.runUntil(() -> false, 0);
        assertEquals("offerwall", Tapjoy.shown.get(0).name);
    }
}
