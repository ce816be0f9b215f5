package util;

/** Receives a signed-in user (email, user id, name) or the sign-in's error text. */
public interface LoginCallback {
    void onLoginSuccess(String email, String userId, String name);

    void onLoginError(String error);
}
