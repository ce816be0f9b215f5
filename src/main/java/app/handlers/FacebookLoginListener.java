/*
 * After a successful Facebook login, asks the Graph "me" endpoint for the user's id, name and
 * email using the new access token. The response goes to a FacebookGraphCallback bound to the same
 * main activity. Cancelled or failed logins are ignored.
 */
package app.handlers;

import android.os.Bundle;

import com.belrerel.MainActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import common.ActivityHost;

public final class FacebookLoginListener implements FacebookCallback<LoginResult> {

    public final ActivityHost activity;

    public FacebookLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        ActivityHost activity = this.activity;
        // The stored host is cast back to MainActivity, which matches the only constructor.
        FacebookGraphCallback graphCallback = new FacebookGraphCallback((MainActivity) activity);
        AccessToken accessToken = result.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, graphCallback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        // Runs asynchronously, so the result arrives in the graph callback rather than here.
        request.executeAsync();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException error) {
    }
}
