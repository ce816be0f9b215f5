package ui;

/** A pending task that a button can cancel. */
public interface CancelableTask {
    void cancel();
}
