package com.belrerel.data

import com.squareup.moshi.JsonClass

/**
 * When absent from the JSON, data defaults to false and error to null.
 */
@JsonClass(generateAdapter = true)
data class SendPushVO(
    val result: String,
    val data: Boolean? = false,
    val error: ErrorCode? = null
)
