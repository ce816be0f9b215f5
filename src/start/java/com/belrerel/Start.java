package com.belrerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apistub.ApiStandIn;
import config.AppSettings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The start: runs the app in its host, Robolectric, against the API stand-in on localhost, and
 * prints what each screen shows. The argument is the app type. The host's part (letting the looper
 * and background work run, starting the activities the app asks for, granting the permissions it
 * requests) is in the static helpers, which the tests use too.
 */
public final class Start {
    static int appType = 3;

    public static void main(String[] args) {
        appType = args.length > 0 ? Integer.parseInt(args[0]) : AppSettings.appType;
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void start() throws Exception {
            AppSettings.appType = appType;
            ApiStandIn api = startApi();
            System.out.println("app type " + appType + ", API stand-in at " + api.url());
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(System.out));
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            java.util.List<Activity> screens = new java.util.ArrayList<>(java.util.List.of(screen));
            Dialog shown = null;
            for (int step = 0; step < 40; step++) {
                runUntil(() -> false, 250);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    screen = startScreen(next);
                    screens.add(screen);
                    System.out.println("screen: " + screen.getClass().getSimpleName());
                } else if (next != null) {
                    System.out.println("system screen: " + next.getAction());
                }
                screens.forEach(Start::answerPermissionRequest);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
                }
                if (ShadowToast.getLatestToast() != null) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                    ShadowToast.reset();
                }
                if (screen instanceof MainActivity) {
                    System.out.println("web view: " + shadowOf(((MainActivity) screen).binding.webView).getLastLoadedUrl());
                    return;
                }
            }
        }
    }

    /** Starts the API stand-in and points the app's settings at it. */
    public static ApiStandIn startApi() throws Exception {
        ApiStandIn api = new ApiStandIn();
        AppSettings.assetsUrl = api.url();
        return api;
    }

    /** Lets the main looper and the background work run until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Starts the activity the app asked for, as the host would. */
    public static Activity startScreen(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** Grants what the screen asked for, and hands it the answer. */
    public static void answerPermissionRequest(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The texts a view tree shows, joined. */
    public static String texts(android.view.View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                    all.append(texts(group.getChildAt(i)));
                }
            }
        }
        return all.toString();
    }
}
