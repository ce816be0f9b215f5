package api;

/** The outcome of sending the push consent; success gets the consent that was sent. */
public interface PushAgreeCallback {
    void onSuccess(String value);

    void onError(String message);
}
