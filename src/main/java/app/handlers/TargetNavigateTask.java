package app.handlers;

import android.net.Uri;

import com.belrerel.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Loads a deep link's target as a page under the base URL, its JSON params as the query. */
public final class TargetNavigateTask implements Runnable {
    public final String baseUrl;
    public final String target;
    public final String params;
    public final MainActivity activity;
    public final int mode;

    public TargetNavigateTask(String baseUrl, String target, String params, MainActivity activity, int mode) {
        this.baseUrl = baseUrl;
        this.target = target;
        this.params = params;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Uri.Builder url = Uri.parse(baseUrl + target).buildUpon();
        try {
            JSONObject json = new JSONObject(params == null ? "{}" : params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                url.appendQueryParameter(key, json.getString(key));
            }
        } catch (JSONException e) {
            // Params that are no JSON object are left out.
        }
        activity.loadUrl(url.build().toString());
    }
}
