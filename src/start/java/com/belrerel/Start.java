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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The start: runs the app in its host, Robolectric, against the API stand-in on localhost, and
 * prints what each screen shows. The argument is the app type. The host's part (letting the looper
 * and background work run, starting the activities the app asks for, granting the permissions it
 * requests) is in the static helpers, which the tests use too.
 */
public final class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("app.type", args[0]);
        }
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void start() throws Exception {
            AppSettings.appType = Integer.getInteger("app.type", AppSettings.appType);
            ApiStandIn api = startApi();
            System.out.println("app type " + AppSettings.appType + ", API stand-in at " + api.url());
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(System.out));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("screen: SplashActivity");
            Intent main = drive(splash, System.out::println, 5000);
            if (main == null && splash.binding.rlPermission.getVisibility() == android.view.View.VISIBLE) {
                System.out.println("panel: " + texts(splash.binding.rlPermission) + "-> OK");
                splash.binding.llPermissionOk.performClick();
                main = drive(splash, System.out::println, 5000);
            }
            if (main != null) {
                MainActivity screen = (MainActivity) startScreen(main);
                System.out.println("screen: MainActivity");
                drive(screen, System.out::println, 500);
                System.out.println("web view: " + shadowOf(screen.binding.webView).getLastLoadedUrl());
            }
        }
    }

    /**
     * Plays the host from the given screen on: runs the looper, starts the screens the app asks for
     * and grants what they request, and reports each dialog and toast, until the app asks for the
     * main screen (whose intent it returns) or the time is up (null).
     */
    public static Intent drive(Activity first, Consumer<String> report, long millis) {
        List<Activity> screens = new ArrayList<>(List.of(first));
        Dialog[] shown = {null};
        Intent[] main = {null};
        runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main[0] = next;
            } else if (next != null && next.getComponent() != null) {
                report.accept("screen: " + next.getComponent().getShortClassName());
                screens.add(startScreen(next));
            } else if (next != null) {
                report.accept("system screen: " + next.getAction());
            }
            screens.forEach(Start::answerPermissionRequest);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown[0] && dialog.isShowing()) {
                shown[0] = dialog;
                report.accept("dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            if (ShadowToast.getLatestToast() != null) {
                report.accept("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            return main[0] != null;
        }, millis);
        return main[0];
    }

    private static ApiStandIn api;

    /**
     * Starts the API stand-in, or resets the one already running (the app's API client keeps the
     * domain it was built on), and points the app's settings at it.
     */
    public static ApiStandIn startApi() throws Exception {
        if (api == null) {
            api = new ApiStandIn();
        }
        api.reset();
        AppSettings.assetsUrl = api.url();
        AppSettings.domain = "https://www.app.example/";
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
    public static Activity startScreen(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    /** Grants what the screen asked for, and hands it the answer. */
    public static void answerPermissionRequest(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return;
        }
        answered.add(request);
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
