/*
 * A Moshi-generated adapter maps a payment inquiry result: trade and transaction ids, amount,
 * status, provider and product, plus coin, bonus coin and mileage credits with expiry values. All
 * fields but etc are required, so JSON lacking one fails to parse; an absent etc becomes an empty
 * string.
 */
package com.belrerel.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryData(
    @JvmField val redirectUrl: String,
    @JvmField val tradeId: String,
    @JvmField val tradeSeq: String,
    @JvmField val transactionId: String,
    @JvmField val currency: String,
    @JvmField val status: String,
    @JvmField val amount: Float,
    @JvmField val paymentMenu: String,
    @JvmField val paymentProviderName: String,
    @JvmField val paymentProviderMethod : String,
    @JvmField val productCode : String,
    @JvmField val chargeCoin: Int,
    @JvmField val chargeBonusCoin: Int,
    @JvmField val chargeMileage: Int,
    @JvmField val coinExpiredAt: Long,
    @JvmField val bonusCoinExpiredAt: Long,
    @JvmField val mileageExpiredAt: Long,
    @JvmField val serviceId : String,
    @JvmField val etc: String? = ""
)
