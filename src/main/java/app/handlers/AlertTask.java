package app.handlers;

import androidx.appcompat.app.AlertDialog;

/**
 * The page's alerts: mode 0 opens the URL in the browser on OK, mode 1 loads it in the web view,
 * mode 2 only shows the message.
 */
public final class AlertTask implements Runnable {
    public final String ok;
    public final String cancel;
    public final String message;
    public final JsBridge bridge;
    public final String url;
    public final int mode;

    public AlertTask(String ok, String cancel, String message, JsBridge bridge, String url, int mode) {
        this.ok = ok;
        this.cancel = cancel;
        this.message = message;
        this.bridge = bridge;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (bridge.activity == null || bridge.activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(bridge.activity).setMessage(message).setCancelable(false);
        if (mode == 2) {
            builder.setPositiveButton(ok, null);
        } else {
            builder.setPositiveButton(ok, mode == 0 ? new LinkDialogListener(url, bridge) : new LinkDialogListener(bridge, url));
            builder.setNegativeButton(cancel, null);
        }
        builder.show();
    }
}
