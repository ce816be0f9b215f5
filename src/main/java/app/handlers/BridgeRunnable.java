package app.handlers;

import com.tapjoy.Tapjoy;

import api.PurchaseFlow;

/**
 * The bridge's calls without arguments: the push-consent dialog (mode 0), the offerwall placement
 * (mode 1) and the check for a paid purchase that was not reported (mode 2).
 */
public final class BridgeRunnable implements Runnable {
    public final JsBridge bridge;
    public final int mode;

    public BridgeRunnable(JsBridge bridge, int mode) {
        this.bridge = bridge;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                bridge.activity.showPushPopup();
                break;
            case 1:
                Tapjoy.getPlacement("offerwall", new TapjoyPlacementListener()).requestContent();
                break;
            default:
                PurchaseFlow.checkLastPurchase(bridge);
                break;
        }
    }
}
