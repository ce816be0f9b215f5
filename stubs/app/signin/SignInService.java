package signin;

import android.app.Activity;

import util.LoginCallback;

/**
 * Stand-in for the Google and LINE sign-in SDKs (sign-in services are not rebuilt). A sign-in is
 * cancelled, and nothing is called back, unless a test has set a user with {@link #setUser}.
 */
public final class SignInService {
    public static final SignInService GOOGLE = new SignInService();
    public static final SignInService LINE = new SignInService();

    private String[] user;

    /** A test's call: the next sign-in returns this user. */
    public void setUser(String email, String userId, String name) {
        user = new String[]{email, userId, name};
    }

    public void signIn(Activity activity, LoginCallback callback) {
        String[] signedIn = user;
        user = null;
        if (signedIn != null) {
            callback.onLoginSuccess(signedIn[0], signedIn[1], signedIn[2]);
        }
    }
}
