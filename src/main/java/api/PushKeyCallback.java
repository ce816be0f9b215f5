package api;

/** The error of a push-key registration. */
public interface PushKeyCallback {
    void onError(String message);
}
