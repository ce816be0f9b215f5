package com.belrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;

import apistub.ApiStandIn;
import com.google.firebase.messaging.RemoteMessage;
import config.AppSettings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 16: push notifications and tokens, and the bridge's push-key calls. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = Start.startApi();
        AppSettings.domain = api.url();
    }

    private static List<Notification> posted(int count) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait's result is ignored: after 5000 ms the list comes back with whatever was
        // posted, and a missing notification only fails later, when a caller looks it up.
        Start.runUntil(() -> shadowOf(manager).getAllNotifications().size() >= count, 5000);
        return shadowOf(manager).getAllNotifications();
    }

    private static int largeIconWidth(Notification notification) {
        return ((BitmapDrawable) notification.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication())).getBitmap().getWidth();
    }

    @Test
    public void messagesPostNotificationsThatOpenTheSplash() throws Exception {
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        MockWebServer images = new MockWebServer();
        images.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_stat_onesignal_default.png"));
        for (int i = 0; i < 3; i++) {
            // Plain bytes: the JVM host would hand an image/png body to its AWT content handler.
            images.enqueue(new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(png)));
        }
        images.start();
        // Lets the app's HttpsURLConnection image fetches accept the held certificate; the default
        // is JVM-wide and stays in place for later tests in the same process.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate()).build().sslSocketFactory());

        FcmService service = Robolectric.setupService(FcmService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("type", "1", "title", "New episode",
                "contents", "Episode 7 is out", "params", "{\"id\":7}", "target", "episode",
                "smallImage", images.url("/small.png").toString(), "bigImage", images.url("/big.png").toString())).build());
        // Port 1 on localhost is not expected to answer, so this icon fetch fails and the
        // notification has to be built without the image.
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("type", "2", "title", "Event",
                "contents", "Coins for all", "iconImage", "https://localhost:1/unreachable.png")).build());
        List<Notification> notifications = posted(2);
        images.shutdown();

        Notification withImages = notifications.stream().filter(n -> "New episode".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        Notification withIcon = notifications.stream().filter(n -> "Event".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("Episode 7 is out", withImages.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigPictureStyle.class.getName(), withImages.extras.getString(Notification.EXTRA_TEMPLATE));
        // A large icon 24 pixels wide is taken as the served small image; the other notification's
        // fallback icon must have a different width.
        assertEquals("the served small image", 24, largeIconWidth(withImages));
        assertNotEquals("the bundled icon", 24, largeIconWidth(withIcon));
        Intent opens = shadowOf(withImages.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("{\"id\":7}", opens.getStringExtra("noti_params"));
        assertEquals("episode", opens.getStringExtra("noti_target"));
        // The second message carried no target key, so its intent has no noti_target extra.
        assertNull(shadowOf(withIcon.contentIntent).getSavedIntent().getStringExtra("noti_target"));
        // The system matches PendingIntents that differ only in their extras and reuses them, so
        // distinct request codes keep each notification's own extras.
        assertNotEquals(shadowOf(withImages.contentIntent).getRequestCode(), shadowOf(withIcon.contentIntent).getRequestCode());
    }

    @Test
    public void tokenAndConsentReachTheApiAndTheKeyIsDeleted() throws Exception {
        Robolectric.setupService(FcmService.class).onNewToken("fcm-token-A");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
        prefs.edit().putString("is_send_push", "true").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.bridge.jsRequestPushKey("token-1");
        // The test treats the flag turning into an empty string as the sign that the send has
        // finished.
        assertTrue(Start.runUntil(() -> "".equals(prefs.getString("is_send_push", null)), 5000));
        assertEquals("fcm-token-A", api.pushKeys.get("token-1"));
        assertEquals("true", api.consents.get("token-1").get("isAgreePush"));

        main.bridge.jsDeletePush("token-1");
        assertTrue(Start.runUntil(() -> api.pushKeys.isEmpty(), 5000));

        prefs.edit().putString("is_send_push", "false").commit();
        main.bridge.jsRequestPushKey("unknown-token");
        // The request count covers the whole test, so the threshold of five includes the earlier
        // calls; the never-true wait after it leaves 300 ms for any late request.
        Start.runUntil(() -> api.server.getRequestCount() >= 5, 5000);
        Start.runUntil(() -> false, 300);
        assertEquals("false", prefs.getString("is_send_push", null));
        assertTrue(api.consents.size() == 1 && api.pushKeys.isEmpty());
    }
}
