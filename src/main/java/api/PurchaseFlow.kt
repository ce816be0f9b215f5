/*
 * Runs a purchase the page asks for on the main thread. The page's JSON becomes the reservation
 * body, and the reserved payment's product code and trade id go to Billing. On success, report
 * sends the transaction, consumes the purchase and loads the redirect URL the inquiry returns.
 * checkLastPurchase runs report for each unconsumed purchase, and each failure ends in a localized
 * alert.
 */
package api

import app.handlers.JsBridge
import billing.Billing
import com.belrerel.AppController
import com.belrerel.data.ErrorMsg
import com.belrerel.data.InquiryVO
import com.belrerel.data.PaymentVO
import com.belrerel.data.TransactionVO
import common.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import response.ApiResult

/**
 * A purchase from the page: reserve the payment, buy the product through billing, report the
 * transaction, inquire its result and load its redirect URL.
 */
object PurchaseFlow {
    /**
     * A getter, so each use builds a new main-thread scope that no other launch shares.
     */
    private val scope get() = CoroutineScope(Dispatchers.Main)

    /**
     * The button falls back to "ok" while the texts are not loaded, and the message is then null.
     */
    private fun alert(bridge: JsBridge, pick: (ErrorMsg) -> String?) {
        val texts = AppController.getInstance().localizedText.value
        AppHelper.showAlert(bridge.activity, texts?.common?.yes ?: "ok", texts?.errorMsg?.let(pick))
    }

    @JvmStatic
    fun purchase(bridge: JsBridge, data: String) {
        scope.launch {
            val page = JSONObject(data)
            val body = page.keys().asSequence().associateWith { page.getString(it) }
            val reserved = ApiClient.purchaseService.reservePayment(body)
            val payment = (reserved as? ApiResult.Success)?.body?.data
            if (payment == null) {
                alert(bridge) { it.err_productNull }
                return@launch
            }
            Billing.launchPurchase(bridge.activity, payment.productCode, payment.tradeId) { code, purchase ->
                when (code) {
                    Billing.OK -> scope.launch { report(bridge, purchase) }
                    Billing.PENDING -> alert(bridge) { it.err_purchasePending }
                    else -> alert(bridge) { it.err_purchaseFail }
                }
            }
        }
    }

    /** Finishes the purchases that were paid but not yet reported. */
    @JvmStatic
    fun checkLastPurchase(bridge: JsBridge) {
        scope.launch { Billing.queryUnconsumed().forEach { report(bridge, it) } }
    }

    private suspend fun report(bridge: JsBridge, purchase: Billing.Purchase) {
        val body = mapOf("tradeId" to purchase.tradeId, "productCode" to purchase.productCode, "purchaseToken" to purchase.purchaseToken)
        val transaction = ApiClient.purchaseService.transactionPayment(body)
        // The purchase is consumed only after the server accepted the transaction, so a failed
        // report leaves it unconsumed for checkLastPurchase to report again.
        if (transaction !is ApiResult.Success) {
            alert(bridge) { it.err_purchaseRetry }
            return
        }
        Billing.consume(purchase)
        val inquiry = ApiClient.purchaseService.inquiryPayment(purchase.tradeId, purchase.tradeId)
        if (inquiry is ApiResult.Success) bridge.activity.loadUrl(inquiry.body.data.redirectUrl) else alert(bridge) { it.err_purchaseRetry }
    }
}
