package common;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import config.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's dialogs and URLs. */
public final class AppHelper {
    public final int kind;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /** An alert with the message and one button that closes it. */
    public static void showAlert(Activity activity, String okText, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(okText, null).show();
    }

    /** An alert that can't be dismissed; its one button runs the listener. */
    public static void showRetryAlert(String buttonText, String message, Activity activity, DialogInterface.OnClickListener listener) {
        showErrorDialog(null, message, activity, listener, buttonText);
    }

    public static void showErrorDialog(String title, String message, Activity activity, DialogInterface.OnClickListener listener) {
        showErrorDialog(title, message, activity, listener, "retry");
    }

    private static void showErrorDialog(String title, String message, Activity activity, DialogInterface.OnClickListener listener, String buttonText) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonText, listener).show();
    }

    /** The server's sign-in URL for a user that an SNS provider signed in. */
    public static String buildLoginUrl(String email, String userId, String name, String provider, String callbackUrl) {
        return Uri.parse(AppSettings.getBaseUrl() + "sns/login").buildUpon()
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("email", email)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("name", name)
                .appendQueryParameter("callbackUrl", callbackUrl)
                .build().toString();
    }

    /** The first line of the push-consent toasts: the date the choice was made. */
    public static String getNoticePrefix() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date());
    }
}
