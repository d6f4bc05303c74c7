/*
 * Holds an optional playlist together with the required ad and buffer settings.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NveDocument(
    val playlist: Playlist?,
    val ads: Ads,
    val buffer: Buffer
)
