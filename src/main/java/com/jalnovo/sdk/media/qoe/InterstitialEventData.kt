/*
 * Carries one interstitial playback event as a flat set of fields, passed around through the
 * QoEEventData interface. Moshi generates its JSON adapter, and @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.jalnovo.sdk.media.qoe

import androidx.annotation.Keep
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.pqoe.models.*
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@Keep
@JsonClass(generateAdapter = true)
data class InterstitialEventData(
    val interstitialType: InterstitialType,
    val interstitialActivity: InterstitialActivity,
    val interstitialInsertionType: InterstitialInsertionType,
    val interstitialPlacement: InterstitialPlacement,
    val interstitialId: String?,
    val interstitialPlannedLength: Int,
    val interstitialPlayhead: Int,
    val errorData: AdErrorData?,
    val contentKeys: Map<String, String>,
    val interactionId: String,
    val monotonicTimestamp: Int,
    val networkType: NetworkType,
    val playbackSessionId: String,
    val productType: ProductType,
    val cause: InterstitialEndedCause?,
    val mediaFetchSucceeded: Boolean,
    val videoPlayerName: String?,
    val videoPlayerVersion: String?,
    val hasSlugs: Boolean,
    val subscriptionType: String,
    val programBoundaryInfoBlock: String?,
    @Transient
    override val data: Map<String, Any> = emptyMap(),
    @Transient
    override val qos: Map<String, Any>? = null,
    @Transient
    override val eventSchemaVersion: String = "1.1.0",
    @Transient
    override val qoe: Map<String, Any>? = null,
) : QoEEventData
