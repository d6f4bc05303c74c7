package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

/**
 * The number and planned length of an ad slot in its pod.
 */
@JsonClass(generateAdapter = true)
data class AdSlotData(val slotNumber: Int = 0, val plannedLength: Int = 0)
