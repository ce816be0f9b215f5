/*
 * Reads the LoginCallback that BridgeTask stored on MainActivity, so nothing is handed on if none
 * was set.
 */
package app.handlers;

import com.belrerel.MainActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/** Hands the Facebook user (id, name, email) or the Graph error to the page's sign-in callback. */
public final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    public final MainActivity activity;

    public FacebookGraphCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject user, GraphResponse response) {
        if (activity.facebookLoginCallback == null) {
            return;
        }
        if (user == null) {
            // A null user means the request failed. The Graph error text is used, or a fixed
            // message when the response carries no error.
            activity.facebookLoginCallback.onLoginError(response.getError() != null ? response.getError().getErrorMessage() : "Error, please try again later");
            return;
        }
        // optString does not throw when a field is missing, so a user without an email still
        // reaches onLoginSuccess.
        activity.facebookLoginCallback.onLoginSuccess(user.optString("email"), user.optString("id"), user.optString("name"));
    }
}
