package com.belrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import apistub.ApiStandIn;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.handlers.CrashHandler;
import config.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-7: from the launcher's start to the main screen, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = Start.startApi();
        // Type 4 is the default here; by the type notes further down it only asks for
        // notifications, with request code 200, and writes no flags.
        AppSettings.appType = 4;
    }

    private static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static SplashActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Plays the host until the splash shows an alert. */
    private static AlertDialog dialogOf(SplashActivity splash) {
        Start.runUntil(() -> {
            // Prompts are answered on every poll because the flow can stop at one before any alert
            // appears.
            Start.answerPermissionRequest(splash);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        }, 5000);
        // If no dialog shows within 5000 ms this returns null or fails the cast instead of waiting
        // longer.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // A never-true condition with a zero budget only gives the click's queued work a turn
        // before the caller checks the outcome.
        Start.runUntil(() -> false, 0);
    }

    private static String message(AlertDialog dialog) {
        // The message is collected from all text in the dialog's view tree, so asserts match parts
        // of it with contains.
        return Start.texts(dialog.getWindow().getDecorView());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
    }

    private static Intent nextStarted() {
        // Removes the oldest activity start not yet taken, so successive calls consume starts in
        // order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchLooksUpTheDomainLoadsTheTextsAsksForNotificationsAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = launch();
        // The code 200 notification request is the type 4 step, and the domain and texts are
        // checked right after it.
        assertTrue(Start.runUntil(() -> shadowOf(splash).getLastRequestedPermission() != null, 5000));
        assertEquals(200, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(api.url(), AppSettings.domain);
        assertEquals("Later", AppController.getInstance().localizedText.getValue().update.no);
        Intent main = Start.drive(splash, text -> { }, 5000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // takeRequest blocks until a request arrives and returns requests in arrival order, so
        // these lines fix the sequence: domain lookup, texts, then the version check carrying the
        // app's version 1.0.0.
        assertEquals("/BELREREL_DE/domain.json", api.server.takeRequest().getPath());
        assertEquals("/api/localized", api.server.takeRequest().getPath());
        assertEquals("1.0.0", api.server.takeRequest().getRequestUrl().queryParameter("version"));
    }

    @Test
    public void updateDialogsAndTheirButtons() {
        api.data.put("latestVersion", "1.1.0");
        AlertDialog optional = dialogOf(launch());
        assertTrue(message(optional), message(optional).contains("A new version of the app is out."));
        assertEquals("Later", optional.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(optional, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        SplashActivity splash = launch();
        click(dialogOf(splash), DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=de.belrerel"), store.getData());
        assertTrue(splash.isFinishing());

        // A minimum version of 1.1.0 makes the update forced: Later is hidden and Update moves to
        // the neutral slot.
        api.data.put("minimumVersion", "1.1.0");
        SplashActivity forcedSplash = launch();
        AlertDialog forced = dialogOf(forcedSplash);
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        Button update = forced.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Update", update.getText().toString());
        click(forced, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=de.belrerel"), nextStarted().getData());
        assertTrue(forcedSplash.isFinishing());
        SplashActivity leaving = launch();
        // Only an ACTION_UP back event is sent; the test requires that this alone finishes the
        // splash.
        dialogOf(leaving).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void domainLookupAsksAgainForTheDefaultAndFinishesOnTransportFailure() {
        api.defaultDomainAnswers = 2;
        SplashActivity splash = launch();
        assertTrue(Start.runUntil(() -> api.url().equals(AppSettings.domain), 5000));
        assertTrue(api.server.getRequestCount() >= 3);

        // Nothing is expected to listen on port 1, so the lookup fails in transport; the earlier
        // splash stays open, which ties the finish to the failing instance.
        AppSettings.assetsUrl = "http://localhost:1/";
        SplashActivity failing = launch();
        assertTrue(Start.runUntil(failing::isFinishing, 5000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void textAndVersionErrorsShowTheirMessages() {
        api.failures.put("api/localized", 500);
        assertTrue(message(dialogOf(launch())).contains("The stand-in was set to fail here."));

        // Cleared first, or the texts failure would show before the version check runs.
        api.failures.clear();
        api.failures.put("studio-api/app/version", 503);
        AlertDialog error = dialogOf(launch());
        assertTrue(message(error), message(error).contains("The stand-in was set to fail here."));
        assertEquals("ok", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void firstStartFlowPerAppType() throws Exception {
        // Types 1, 2 and 6 show the panel; 1 and 2 then ask through TedPermission, 6 goes on.
        for (int type : new int[]{1, 2, 6}) {
            AppSettings.appType = type;
            // Cleared on each pass so that every type starts as a first start.
            prefs().edit().clear().commit();
            SplashActivity splash = launch();
            assertTrue(Start.runUntil(() -> splash.binding.rlPermission.getVisibility() == View.VISIBLE, 5000));
            assertTrue(prefs().getBoolean("show_push_popup", false));
            // Types 1 and 2 show a GIF on the splash image and type 6 a still drawable, and both
            // must have some drawable set.
            assertEquals("gif for types 1 and 2", type != 6, splash.binding.ivSplash.getDrawable() instanceof GifDrawable);
            assertNotNull(splash.binding.ivSplash.getDrawable());
            splash.binding.llPermissionOk.performClick();
            assertNotNull("type " + type, Start.drive(splash, text -> { }, 5000));
            assertEquals(View.GONE, splash.binding.rlPermission.getVisibility());
            assertTrue(prefs().getBoolean("is_not_first_start", false));
        }
        // A second start of type 1 skips the panel and asks for the permissions at once.
        AppSettings.appType = 1;
        // Preferences are not cleared here, so is_not_first_start from the type 6 pass is still
        // true and the panel is skipped.
        SplashActivity again = launch();
        assertNotNull(Start.drive(again, text -> { }, 5000));
        assertEquals(View.GONE, again.binding.rlPermission.getVisibility());

        // Type 3 logs its install, asks at once, and records its first open.
        AppSettings.appType = 3;
        prefs().edit().clear().commit();
        assertNotNull(Start.drive(launch(), text -> { }, 5000));
        // is_first_open reads true when missing, so false shows that type 3 wrote it.
        assertFalse(prefs().getBoolean("is_first_open", true));
        assertTrue(prefs().getBoolean("show_push_popup", false));

        // Types 4 and 5 only ask for notifications (code 200) and write no flags.
        AppSettings.appType = 5;
        prefs().edit().clear().commit();
        assertNotNull(Start.drive(launch(), text -> { }, 5000));
        // Absence is checked with contains, since a written false would still count as a flag.
        assertFalse(prefs().contains("is_not_first_start") || prefs().contains("show_push_popup"));
    }

    @Test
    public void inflateExceptionExtraShowsTheErrorDialogWithRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        intent.putExtra("InflateException", "Error, please try again later");
        AlertDialog dialog = dialogOf(launch(intent));
        assertTrue(message(dialog), message(dialog).contains("Error") && message(dialog).contains("please try again later"));
        // Drops any start already queued, so the next read is the one the retry button causes.
        nextStarted();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent retry = nextStarted();
        assertEquals(SplashActivity.class.getName(), retry.getComponent().getClassName());
        // The retry intent lacks the error extra, so the new splash launches normally instead of
        // showing the same alert.
        assertNull(retry.getStringExtra("InflateException"));
    }

    @Test
    public void deeplinkAndNotificationExtrasAreHandedToTheMainScreen() throws Exception {
        // Type 5 hands the deeplink URI to the main screen as a string extra, along with both
        // notification extras.
        AppSettings.appType = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        intent.setData(Uri.parse("belrerel://open?target=MAIN"));
        intent.putExtra("noti_params", "{\"id\":7}");
        intent.putExtra("noti_target", "episode");
        Intent main = Start.drive(launch(intent), text -> { }, 5000);
        assertEquals("belrerel://open?target=MAIN", main.getStringExtra("extra_deeplink"));
        assertEquals("{\"id\":7}", main.getStringExtra("noti_params"));
        assertEquals("episode", main.getStringExtra("noti_target"));

        AppSettings.appType = 3;
        Intent other = Start.drive(launch(intent), text -> { }, 5000);
        assertNull(other.getStringExtra("extra_deeplink"));
    }

    @Test
    public void invalidDomainCrashResetsTheDomainAndFinishes() {
        SplashActivity splash = launch();
        // Waiting for the permission request lets the splash get through its startup calls before
        // the crash is fed in.
        assertTrue(Start.runUntil(() -> shadowOf(splash).getLastRequestedPermission() != null, 5000));
        AppSettings.domain = "https://bad.example/";
        // The handler gets a RuntimeException whose cause is an IllegalStateException with the
        // message InvalidDomainException, and is expected to replace the bad domain, show the
        // error toast and finish the splash.
        new CrashHandler(splash, null, 1).uncaughtException(Thread.currentThread(),
                new RuntimeException(new IllegalStateException("InvalidDomainException")));
        assertEquals("https://www.app.example/", AppSettings.domain);
        assertEquals("Error, please try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
