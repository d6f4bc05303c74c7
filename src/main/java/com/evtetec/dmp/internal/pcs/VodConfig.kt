/*
 * Holds the required slug duration that Ads reads under its vod key.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlugDuration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodConfig(
    val slugDuration: SlugDuration
)
