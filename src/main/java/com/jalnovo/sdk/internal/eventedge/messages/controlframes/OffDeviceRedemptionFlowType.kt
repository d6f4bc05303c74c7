/*
 * Enumerates the off-device redemption flow types, reading them from upper-case JSON names through
 * Moshi's @Json, with unknown carrying @EnumFallback.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import androidx.annotation.Keep
import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.Json

@Keep
enum class OffDeviceRedemptionFlowType {
    @Json(name = "REGISTER") register,
    @Json(name = "LOGIN") login,
    @Json(name = "PLAN_SWITCH") planSwitch,
    @EnumFallback unknown;
}
