/*
 * Handles a dialog button by acting on a URL through the bridge's main activity. The two
 * constructors take the same arguments in opposite order, and that order sets the mode. (bridge,
 * url) loads the URL inside the app's web view, while (url, bridge) sends it to an outside browser
 * as a browsable intent. The button that was pressed is not consulted.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class LinkDialogListener implements DialogInterface.OnClickListener {

    public final JsBridge bridge;
    public final String url;
    public final int kind;

    public LinkDialogListener(JsBridge bridge, String url) {
        this.kind = 0;
        this.bridge = bridge;
        this.url = url;
    }

    public LinkDialogListener(String url, JsBridge bridge) {
        this.kind = 1;
        this.url = url;
        this.bridge = bridge;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            JsBridge bridge = this.bridge;
            String url = this.url;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            bridge.activity.startActivity(intent);
            return;
        }
        JsBridge bridge = this.bridge;
        String url = this.url;
        bridge.activity.loadUrl(url);
    }
}
