/*
 * Holds the fields of one ad playback QoE event as an immutable value that Moshi serializes with a
 * generated adapter. Ad pod, slot, media, startup and error sections are nullable, so an event can
 * leave out any of them. The four QoEEventData overrides are marked transient: Moshi leaves them
 * out of the JSON and fills them from their defaults when reading.
 */
package com.jalnovo.sdk.media.qoe

import androidx.annotation.Keep

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdStartupData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalnovo.sdk.pqoe.models.MediaSegmentType
import com.jalvivik.androidmediaplugin.qoe.ads.data.PlaybackExitedCause
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.pqoe.models.*
import com.squareup.moshi.JsonClass

import kotlin.jvm.Transient

/**
 * Keep stops shrinking tools from removing or renaming the class and its members, which the
 * generated adapter names directly. Moshi requires defaults on transient properties, so
 * eventSchemaVersion always starts as the given constant unless a caller passes another value.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackAdEventData(
    val adActivity: AdActivity,
    val adSessionId: String,
    val adInsertionType: AdInsertionType,
    val hasSlugs: Boolean,
    val subscriptionType: String,
    val serverRequest: ServerRequest?,
    val mediaSegmentType: MediaSegmentType?,
    val cause: PlaybackExitedCause?,
    val adPodPlacement: AdPodPlacement,
    val adPodData: AdPodData?,
    val adSlotData: AdSlotData?,
    val adVideoData: AdVideoData?,
    val adAudioData: AdAudioData?,
    val adSubtitleData: AdSubtitleData?,
    val adStartupData: AdStartupData?,
    val adErrorData: AdErrorData?,
    val playbackSessionId: String,
    val productType: ProductType,
    val networkType: NetworkType,
    val monotonicTimestamp: Int,
    val contentKeys: Map<String, String>,
    val videoPlayerName: String,
    val videoPlayerVersion: String,
    val interactionId: String?,
    val mediaFetchSucceeded: Boolean,
    val programBoundaryInfoBlock: String?,
    @Transient
    override val data: Map<String, Any> = emptyMap(),
    @Transient
    override val qos: Map<String, Any>? = null,
    @Transient
    override val eventSchemaVersion: String = "1.13.0",
    @Transient
    override val qoe: Map<String, Any>? = null,
) : QoEEventData
