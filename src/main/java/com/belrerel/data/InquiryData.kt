package com.belrerel.data

import com.squareup.moshi.JsonClass

/**
 * Moshi throws when a non-null field without a default is absent. Only etc may be omitted, and
 * then it becomes "".
 */
@JsonClass(generateAdapter = true)
data class InquiryData(
    val redirectUrl: String,
    val tradeId: String,
    val tradeSeq: String,
    val transactionId: String,
    val currency: String,
    val status: String,
    val amount: Float,
    val paymentMenu: String,
    val paymentProviderName: String,
    val paymentProviderMethod : String,
    val productCode : String,
    val chargeCoin: Int,
    val chargeBonusCoin: Int,
    val chargeMileage: Int,
    val coinExpiredAt: Long,
    val bonusCoinExpiredAt: Long,
    val mileageExpiredAt: Long,
    val serviceId : String,
    val etc: String? = ""
)
