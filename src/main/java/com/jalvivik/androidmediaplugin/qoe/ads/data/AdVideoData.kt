package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * The video playlist of an ad.
 */
@JsonClass(generateAdapter = true)
data class AdVideoData(
    val playlistVideoCodec: String,
    val playlistVideoResolution: String
)
