/*
 * Wraps the required VOD ad settings of an NVE document.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ads(
    val vod: VodConfig
)
