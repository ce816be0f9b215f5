package com.belrerel.data

import com.squareup.moshi.JsonClass

/**
 * All fields except paymentProviderMethodCode must be present. That one becomes "" when absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentData(
    val tradeId: String,
    val productId: Int,
    val productName: String,
    val productCode: String,
    val amount: Float,
    val userId: Int,
    val userEmail: String,
    val currency: String,
    val paymentProviderName: String,
    val paymentProviderMethod: String,
    val paymentProviderMethodCode: String? = ""
)
