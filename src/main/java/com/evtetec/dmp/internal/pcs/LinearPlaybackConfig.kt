/*
 * A linear playback scenario, with an optional maximum video height and width.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinearPlaybackConfig(
    val scenario: String,
    val maxVideoHeight: Int?,
    val maxVideoWidth: Int?
)
