/*
 * Holds one session's device, location, entitlement and subscription data, with nullable account,
 * profile, identity and feature blocks.
 */
package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing this class; experiments and partnerName take their
 * defaults when the constructor omits them.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Session(
    val device: Device,
    val entitlements: List<String>,
    val inSupportedLocation: Boolean,
    val isSubscriber: Boolean,
    val location: Location,
    val sessionId: String,
    val experiments: List<Experiment> = emptyList(),
    val account: SessionAccount?,
    val profile: SessionProfile?,
    val partnerName: String = "undefined",
    val preferredMaturityRating: PreferredMaturityRating?,
    val homeLocation: HomeLocation?,
    val portabilityLocation: Portability?,
    val sessionIdentity: SessionIdentity?,
    val features: SessionFeatures?
)
