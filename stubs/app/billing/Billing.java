package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play billing (a billing service is not rebuilt). A purchase is unpaid
 * (cancelled) unless a test's own call to {@link #setNextResult} says otherwise. Paid purchases
 * stay unconsumed until the app reports and consumes them.
 */
public final class Billing {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int PENDING = 2;

    public static final class Purchase {
        public final String productCode;
        public final String tradeId;
        public final String purchaseToken = UUID.randomUUID().toString();

        Purchase(String productCode, String tradeId) {
            this.productCode = productCode;
            this.tradeId = tradeId;
        }
    }

    public interface PurchaseListener {
        void onPurchaseResult(int resultCode, Purchase purchase);
    }

    private static final List<Purchase> unconsumed = new ArrayList<>();
    private static int nextResult = USER_CANCELED;

    /** A test's call: how the next purchase ends. */
    public static void setNextResult(int resultCode) {
        nextResult = resultCode;
    }

    public static void launchPurchase(Activity activity, String productCode, String tradeId, PurchaseListener listener) {
        int result = nextResult;
        nextResult = USER_CANCELED;
        Purchase purchase = result == USER_CANCELED ? null : new Purchase(productCode, tradeId);
        if (result == OK) {
            unconsumed.add(purchase);
        }
        listener.onPurchaseResult(result, purchase);
    }

    public static List<Purchase> queryUnconsumed() {
        return new ArrayList<>(unconsumed);
    }

    public static void consume(Purchase purchase) {
        unconsumed.remove(purchase);
    }
}
