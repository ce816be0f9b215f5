package com.tapjoy;

/**
 * Stand-in for a Tapjoy placement (Tapjoy is an ad service and is not served). A request succeeds
 * with content ready, or fails when a test has set {@link Tapjoy#failNextRequest}; showing content
 * records the placement in {@link Tapjoy#shown}.
 */
public final class TJPlacement {
    public final String name;
    public final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (Tapjoy.failNextRequest) {
            Tapjoy.failNextRequest = false;
            listener.onRequestFailure(this, new TJError(-1, "no fill"));
            return;
        }
        contentReady = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public void showContent() {
        if (contentReady) {
            Tapjoy.shown.add(this);
            listener.onContentShow(this);
        }
    }
}
