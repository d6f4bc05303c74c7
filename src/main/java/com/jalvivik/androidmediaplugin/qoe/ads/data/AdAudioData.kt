package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * The audio playlist of an ad.
 */
@JsonClass(generateAdapter = true)
data class AdAudioData(
    val playlistAudioChannels: Int,
    val playlistAudioCodec: String,
    val playlistAudioLanguage: String,
    val playlistAudioName: String
)
