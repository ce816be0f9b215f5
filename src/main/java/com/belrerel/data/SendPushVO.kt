/*
 * Moshi-parsed send-push response; absent data becomes false and absent error null.
 */
package com.belrerel.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPushVO(
    @JvmField val result: String,
    @JvmField val data: Boolean? = false,
    @JvmField val error: ErrorCode? = null
)
