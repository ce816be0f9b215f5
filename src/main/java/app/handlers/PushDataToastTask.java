/*
 * A Runnable that shows a push message's data map as a long toast on the FCM service context,
 * using the map's string form, such as {title=Hi}.
 */
package app.handlers;

import android.widget.Toast;

import com.belrerel.FcmService;

import java.util.Map;

public final class PushDataToastTask implements Runnable {

    public final FcmService s;
    public final Map<?, ?> pushData;

    @Override public final void run() {
        FcmService callback = this.s;
        Map<?, ?> pushData = this.pushData;
        Toast.makeText(callback, String.valueOf(pushData), Toast.LENGTH_LONG).show();
    }

    public PushDataToastTask(FcmService callback, Map<String, String> pushData) {
        super();
        this.s = callback;
        this.pushData = pushData;
    }
}
