/*
 * Wraps a single Capability, read from JSON by a generated adapter.
 */
package com.jalnovo.sdk.media.drm

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CapabilityResponse(val capability: Capability)
