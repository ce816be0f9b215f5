/*
 * Moshi-parsed payment request with trade, product, buyer, amount and provider; only
 * paymentProviderMethodCode may be absent, defaulting to an empty string, while any other missing
 * field fails parsing.
 */
package com.belrerel.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentData(
    @JvmField val tradeId: String,
    @JvmField val productId: Int,
    @JvmField val productName: String,
    @JvmField val productCode: String,
    @JvmField val amount: Float,
    @JvmField val userId: Int,
    @JvmField val userEmail: String,
    @JvmField val currency: String,
    @JvmField val paymentProviderName: String,
    @JvmField val paymentProviderMethod: String,
    @JvmField val paymentProviderMethodCode: String? = ""
)
