/*
 * An experiment's platform, feature, experiment and variant ids, all required; internal to this
 * module.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class ExperimentsDetails(
    val experimentPlatform: String,
    val experimentFeatureId: String,
    val experimentId: String,
    val variantId: String
)
