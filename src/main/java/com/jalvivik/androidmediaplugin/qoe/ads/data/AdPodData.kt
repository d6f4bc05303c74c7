package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * The planned length and slot count of an ad pod.
 */
@JsonClass(generateAdapter = true)
data class AdPodData(val plannedLength: Int = 0, val plannedSlotCount: Int = 0)
