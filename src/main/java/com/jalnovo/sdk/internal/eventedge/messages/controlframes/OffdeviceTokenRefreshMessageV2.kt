package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import com.squareup.moshi.JsonClass

/** A login made on another device hands this device a refresh token. */
@JsonClass(generateAdapter = true)
data class OffdeviceTokenRefreshMessageV2(
    val refreshToken: String,
    val actionGrant: String? = null,
    val offDeviceRedemptionFlow: OffDeviceRedemptionFlowType? = null,
    val offerId: String? = null
)
