/*
 * A placement listener that shows a placement's content as soon as it is ready. The other
 * callbacks take no visible action.
 */
package app.handlers;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public final class TapjoyPlacementListener implements TJPlacementListener {
    @Override public final void onClick(TJPlacement placement) {
    }

    @Override public final void onContentDismiss(TJPlacement placement) {
    }

    /**
     * Content is shown at once when it becomes ready, with no user step in between.
     */
    @Override public final void onContentReady(TJPlacement placement) {
        if (placement != null) {
            placement.showContent();
        }
    }

    @Override public final void onContentShow(TJPlacement placement) {
    }

    @Override
    public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
    }

    @Override
    public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
    }

    @Override public final void onRequestFailure(TJPlacement placement, TJError tjError) {
    }

    @Override public final void onRequestSuccess(TJPlacement placement) {
        // The availability result is discarded; showing content waits for onContentReady.
        placement.isContentAvailable();

    }
}
