package api;

/** The outcome of a push-key call. */
public interface ResultCallback {
    void onError(String message);

    void onSuccess();
}
