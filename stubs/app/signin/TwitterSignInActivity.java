package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Twitter sign-in screen (sign-in services are not rebuilt). It returns at once:
 * cancelled, with no data, unless a test has set a user with {@link #setUser}, which it returns
 * with the callback URL it was given.
 */
public final class TwitterSignInActivity extends Activity {
    private static String[] user;

    /** A test's call: the next sign-in returns this user. */
    public static void setUser(String email, String userId, String name) {
        user = new String[]{email, userId, name};
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String[] signedIn = user;
        user = null;
        if (signedIn == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("extraTwitterEmail", signedIn[0]);
            data.putExtra("extraTwitterUserId", signedIn[1]);
            data.putExtra("extraTwitterName", signedIn[2]);
            data.putExtra("extraTwitterCallbackUrl", getIntent().getStringExtra("extraTwitterCallbackUrl"));
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
