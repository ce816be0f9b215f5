/*
 * A click listener whose kind selects the action. Kinds 0 and 1 answer the push consent popup,
 * whose holder pairs the MainActivity with the popup Dialog, and any other kind cancels a
 * CancelableTask. Both consent answers store the choice as is_send_push, set show_push_popup to
 * false so the popup stops showing, and unlock the orientation. Accepting also checks the
 * notification permission. If it is missing, an alert is shown whose positive button gets a kind 2
 * DialogClickListener holding the same holder; otherwise a toast confirms the choice and the popup
 * closes.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.belrerel.AppController;
import com.belrerel.MainActivity;
import com.belrerel.data.LocalizedText;

import de.belrerel.R;

import common.AppHelper;
import androidx.core.content.ContextCompat;
import config.AppSettings;
import ui.CancelableTask;

public final class PushPopupClickListener implements View.OnClickListener {

    /**
     * This is a TaggedHolder for kinds 0 and 1 and a CancelableTask for any other kind. The wrong
     * type fails with a ClassCastException at click time.
     */
    public final Object target;
    public final int kind;

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Push consent accepted: store it, then ask for the notification permission if it is missing
                final TaggedHolder holder = (TaggedHolder) target;

                Context context = (MainActivity) holder.first;

                // Mode 0 opens the file as private to the app. The two settings are written with
                // separate editors, and each is applied asynchronously.
                SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", 0);

                sharedPreferences.edit()
                        .putString("is_send_push", "true").apply();

                Context context1 = (MainActivity) holder.first;
                SharedPreferences sharedPreferences1 = context1.getSharedPreferences("preferences", 0);
                sharedPreferences1.edit()
                        .putBoolean("show_push_popup", false).apply();

                ((MainActivity) holder.first).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                boolean hasPermission = ContextCompat.checkSelfPermission(
                        (MainActivity) holder.first, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;

                // Without the permission, the popup dialog stays open and reaches the alert's
                // positive-button listener through the holder.
                if (!hasPermission) {

                    final String alertMsgAndroid10 = "Please allow notification";
                    final String alertMsgFromServer = "\u0633\u064a\u062a\u0645 \u0646\u0642\u0644\u0643 \u0625\u0644\u0649 \u0635\u0641\u062d\u0629 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a. \u064a\u0631\u062c\u0649 \u062a\u0634\u063a\u064a\u0644 \u0625\u0634\u0639\u0627\u0631\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642.";

                    String message;
                    // For appType 6 the message is a fixed built-in string. For any other type it
                    // is the localized errorMsg.allowNotification, or "Please allow notification"
                    // when any part of that path is null.
                    if (6 != AppSettings.appType) {
                        LocalizedText messageText = AppController.Companion.getInstance().localizedText.getValue();
                        boolean shouldShowMethod = (null != messageText) && (null != messageText.errorMsg) && (null != messageText.errorMsg.allowNotification);
                        message = shouldShowMethod ?
                                messageText.errorMsg.allowNotification : alertMsgAndroid10;

                    } else {
                        message = alertMsgFromServer;
                    }

                    String okStr = "yes";
                    String cancelStr = "cancel";

                    final String okText;
                    // The OK label follows the opposite split: the "setting" string resource for
                    // types other than 6, and for type 6 the localized common.yes, falling back to
                    // "yes".
                    if (6 != AppSettings.appType) {
                        okText = ((MainActivity) holder.first).getString(R.string.setting);
                    } else {
                        LocalizedText okTextSource = AppController.Companion.getInstance().localizedText.getValue();
                        boolean isOk = (null != okTextSource) && (null != okTextSource.common) && (null != okTextSource.common.yes);
                        okText = isOk ? okTextSource.common.yes : okStr;
                    }

                    // Server text may hold a literal backslash followed by n; each such pair
                    // becomes a real line break.
                    String finalMessage = message.replace("\\n", "\n");

                    final String finalAlertOkBtn = okText;

                    new AppHelper(4);
                    LocalizedText cancelTextSource = AppController.Companion.getInstance().localizedText.getValue();
                    // The cancel label is the localized common.no, or "cancel" when that is
                    // unavailable.
                    final String finalAlertBtnCancel;
                    if (null != cancelTextSource && null != cancelTextSource.common
                            && null != cancelTextSource.common.no) {
                        finalAlertBtnCancel = cancelTextSource.common.no;
                    } else {
                        finalAlertBtnCancel = cancelStr;
                    }

                    MainActivity activity = (MainActivity) holder.first;
                    String title = activity.getString(R.string.app_name);
                    DialogClickListener settingsListener = new DialogClickListener(2, holder);

                    // No alert is shown while the activity is finishing, since its window is going
                    // away.
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Type 6 alerts have no title; the others use the app name.
                        if (6 != AppSettings.appType) {
                            builder.setTitle(title);
                        }
                        builder.setMessage(finalMessage);
                        builder.setPositiveButton(finalAlertOkBtn, settingsListener);
                        // A null listener leaves the negative button to just close the alert.
                        builder.setNegativeButton(finalAlertBtnCancel, null);
                        builder.show();
                    }

                } else {

                    // With the permission already granted, the user gets the allow message and the
                    // popup is dismissed at once.
                    MainActivity activity = (MainActivity) holder.first;
                    new AppHelper(4);
                    StringBuilder toastText = new StringBuilder().append(AppHelper.getNoticePrefix()).append('\n');
                    LocalizedText pushText = AppController.Companion.getInstance().localizedText.getValue();
                    toastText.append((null != pushText && null != pushText.push) ? pushText.push.allowMessage : null);
                    Toast.makeText(activity, toastText.toString(), Toast.LENGTH_SHORT).show();
                    ((Dialog) holder.extra).dismiss();

                }
                break;

            case 1:
                // Push consent declined
                final TaggedHolder holder2 = (TaggedHolder) target;

                Context context2 = (MainActivity) holder2.first;

                SharedPreferences sharedPreferences2 = context2.getSharedPreferences("preferences", 0);

                // Declining mirrors accepting: is_send_push becomes "false" and the popup is
                // marked as shown. A toast then shows the localized deny message before the
                // orientation is unlocked and the popup closes.
                sharedPreferences2.edit()
                        .putString("is_send_push", "false").apply();

                Context context3 = (MainActivity) holder2.first;
                SharedPreferences sharedPreferences3 = context3.getSharedPreferences("preferences", 0);
                sharedPreferences3.edit()
                        .putBoolean("show_push_popup", false).apply();

                new AppHelper(4);
                StringBuilder denyToastText = new StringBuilder().append(AppHelper.getNoticePrefix()).append('\n');
                LocalizedText denyText = AppController.Companion.getInstance().localizedText.getValue();
                denyToastText.append((null != denyText && null != denyText.push) ? denyText.push.denyMessage : null);
                Toast.makeText(((MainActivity) holder2.first), denyToastText.toString(),
                        Toast.LENGTH_SHORT).show();

                ((MainActivity) holder2.first).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                ((Dialog) holder2.extra).dismiss();

                break;

            default:
                CancelableTask task = (CancelableTask) target;

                // Any other kind only cancels the task it was given; it reads no preferences and
                // shows nothing.
                task.cancel();
                break;
        }
    }

    public PushPopupClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

}
