package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * How long an ad took to show its first frame, in milliseconds.
 */
@JsonClass(generateAdapter = true)
data class AdStartupData(val timeToFirstFrame: Int)
