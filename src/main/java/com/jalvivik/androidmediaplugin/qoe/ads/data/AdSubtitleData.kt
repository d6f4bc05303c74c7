package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * The subtitle playlist of an ad.
 */
@JsonClass(generateAdapter = true)
data class AdSubtitleData(
    val playlistSubtitleLanguage: String,
    val playlistSubtitleName: String
)
