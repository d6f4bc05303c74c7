/*
 * Checks that the application's Moshi instance reads and writes the media SDK's JSON documents:
 * QoE startup, custom and ad events, offline download signals, DRM capability, ad pod data and
 * playback selection properties. Each test passes a JSON literal through roundTrip, which decodes
 * it, encodes the result and decodes that again. It then checks single fields for wire strings
 * mapped onto enum constants, defaults for absent keys and skipped unknown "future" keys. Direct
 * adapter calls check that a missing or null required field raises JsonDataException instead of
 * producing an object.
 */
package com.jalnovo.sdk.media

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled
import com.jalnovo.sdk.configuration.media.Protocol
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.CapabilityResponse
import com.jalnovo.sdk.media.offline.DownloadErrorReason
import com.jalnovo.sdk.media.offline.VideoQuality
import com.jalnovo.sdk.media.offline.client_signals.DownloadRequested
import aderrors.AdErrorName
import com.jalnovo.sdk.media.qoe.PlaybackAdEventData
import com.jalnovo.sdk.media.qoe.PlaybackCustomEventData
import com.jalnovo.sdk.media.qoe.PlaybackStartupEventData
import com.jalnovo.sdk.pqoe.models.MediaSegmentType
import com.jalnovo.sdk.pqoe.models.StartupActivity
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the application instance, so RuntimeEnvironment.getApplication() can be
 * cast to NewsApplication to reach its configured Moshi.
 */
@RunWith(RobolectricTestRunner::class)
class MediaDocumentsTest {

    /**
     * This is a getter, so the application is looked up again at each use instead of being
     * captured once when the test object is built.
     */
    private val moshi: Moshi get() = (RuntimeEnvironment.getApplication() as NewsApplication).moshi

    /** Reads [json], writes the result and reads that again: both reads must agree. */
    private inline fun <reified T : Any> roundTrip(json: String): T {
        // T::class.java only compiles because roundTrip is inline with a reified T; the lookup
        // uses the erased class, so it is meant for non-generic document types.
        val adapter = moshi.adapter(T::class.java)
        // A JSON null literal would make `!!` throw NullPointerException, so every input must be a
        // JSON object.
        val value = adapter.fromJson(json)!!
        // The comparison uses T's equals. A property that is written under a different key than it
        // is read from, or dropped on write, makes the second decode differ and fails here.
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
        return value
    }

    @Test
    fun qoeStartupEventWithItsServerRequest() {
        // Each enum value is built from the first constant's Kotlin name, so the adapter must
        // accept that name as the wire value. The unknown "extra" key inside serverRequest must be
        // skipped rather than rejected.
        val event = roundTrip<PlaybackStartupEventData>(
            """{"startupActivity":"${StartupActivity.values().first().name}","productType":"VOD",
               "playbackSessionId":"p1","networkType":"4g","contentKeys":{"contentId":"c1"},
               "mediaSegmentType":"video","playlistFrameRate":25,"playbackIntent":"watchFromLive",
               "serverRequest":{"status":"completed","host":"h","path":"/m","method":"GET","statusCode":200,"extra":[1]}}"""
        )
        // The wire string "4g" becomes NetworkType.cellular4g, so this enum maps values that
        // differ from its constant names.
        assertEquals(NetworkType.cellular4g, event.networkType)
        assertEquals(MediaSegmentType.video, event.mediaSegmentType)
        assertEquals(PlaybackIntent.watchFromLive, event.playbackIntent)
        // The JSON integer 25 is read into a Double; a delta of 0.0 demands exactly 25.0, and `!!`
        // fails the test if the field decoded to null.
        assertEquals(25.0, event.playlistFrameRate!!, 0.0)
        // only statusCode was given: the two other optional fields take their defaults
        assertEquals(ServerRequest(FetchStatus.completed, null, null, null, null, null, "h", "/m", "GET", 200),
            event.serverRequest)

        // Only two keys are given, so the last two constructor values must come out null.
        assertEquals(PlaybackCustomEventData("p1", "diag", null, null),
            roundTrip<PlaybackCustomEventData>("""{"playbackSessionId":"p1","playbackDiagnostics":"diag"}"""))

        val requests = moshi.adapter(ServerRequest::class.java)
        // This input omits host, and decoding is expected to throw, so host is required.
        assertThrows(JsonDataException::class.java) { requests.fromJson("""{"status":"completed","path":"/","method":"GET"}""") }
        // Here status is present but null, which must also throw, so status must be non-null.
        assertThrows(JsonDataException::class.java) { requests.fromJson("""{"status":null,"host":"h","path":"/","method":"GET"}""") }
    }

    @Test
    fun qoeAdEventWithItsAdErrorData() {
        // The "future" key inside adErrorData must be skipped. eventSchemaVersion is absent from
        // this input.
        val event = roundTrip<PlaybackAdEventData>(
            """{"adActivity":"${com.jalnovo.sdk.pqoe.models.AdActivity.values().first().name}","adSessionId":"a1",
               "adInsertionType":"${com.jalnovo.sdk.pqoe.models.AdInsertionType.values().first().name}","hasSlugs":false,
               "subscriptionType":"s","adPodPlacement":"preroll","adPodData":{"plannedLength":30},
               "adErrorData":{"errorName":"adServerError","future":1},"playbackSessionId":"p1","productType":"VOD",
               "networkType":"wifi","monotonicTimestamp":5,"contentKeys":{},"videoPlayerName":"v",
               "videoPlayerVersion":"1","mediaFetchSucceeded":true}"""
        )
        // The absent errorMessage decodes to null.
        assertEquals(AdErrorData(AdErrorName.adServerError, null), event.adErrorData)
        // This value is not in the input, so it must come from the property's default and survive
        // the round trip.
        assertEquals("1.13.0", event.eventSchemaVersion)

        val errors = moshi.adapter(AdErrorData::class.java)
        // An explicit null errorMessage is accepted, unlike a null errorName.
        assertEquals(AdErrorData(AdErrorName.unknown, null), errors.fromJson("""{"errorName":"unknown","errorMessage":null}"""))
        // A missing errorName throws; the next line shows that a null errorName throws too.
        assertThrows(JsonDataException::class.java) { errors.fromJson("""{"errorMessage":"m"}""") }
        assertThrows(JsonDataException::class.java) { errors.fromJson("""{"errorName":null}""") }
    }

    @Test
    fun offlineSignalsAndDrmCapability() {
        val requested = roundTrip<DownloadRequested>(
            """{"monotonicTimestamp":12,"actionInfoBlock":"a","downloadSessionId":"d",
               "downloadQualitySetting":{"bitrate":800,"videoQuality":"high"}}"""
        )
        assertEquals(VideoQuality.high, requested.downloadQualitySetting.videoQuality)
        // activitySessionId is absent from the input and must decode to null.
        assertNull(requested.activitySessionId)
        assertEquals(DownloadErrorReason("E1", null), roundTrip<DownloadErrorReason>("""{"code":"E1"}"""))
        // The wire string "capability-fhd" maps to Capability.fhd.
        assertEquals(Capability.fhd, roundTrip<CapabilityResponse>("""{"capability":"capability-fhd"}""").capability)
    }

    @Test
    fun adPodDataTakesDefaultsForAbsentKeys() {
        // plannedSlotCount is absent, so the constructor default fills it.
        assertEquals(AdPodData(plannedLength = 30), roundTrip<AdPodData>("""{"plannedLength":30}"""))
        // Key order in the JSON does not matter. The positional call expects plannedLength first
        // and plannedSlotCount second.
        assertEquals(AdPodData(30, 2), roundTrip<AdPodData>("""{"plannedSlotCount":2,"plannedLength":30}"""))
    }

    @Test
    fun playbackSelectionRequestSkipsUnknownKeysAndTakesDefaults() {
        // Every nesting level carries an unknown "future" key, each with a different JSON type,
        // and all of them must be skipped.
        val properties = roundTrip<PlaybackSelectionProperties>(
            """{"attributes":{"audioTypes":["ATMOS"],"videoRanges":["HDR10"],"resolution":{"max":"1920x1080"},
                 "codecs":{"video":["h.264"],"supportsMultiCodecMaster":true},"protocol":"HTTPS","frameRates":[25],
                 "assetInsertionStrategies":{"point":"SGAI"},"maxSlideDuration":"15_MIN","future":{"a":1}},
               "tracking":{"playbackSessionId":"p","future":2},
               "adTracking":{"limitAdTrackingEnabled":"NO","future":[3]},
               "preferences":{"preferDtsx":true,"future":"4"},"future":5}"""
        )
        val attributes = properties.attributes
        assertEquals(listOf(AudioType.atmos), attributes.audioTypes)
        // The JSON key "videoRanges" is read into the property hdrTypes.
        assertEquals(listOf(HdrType.HDR10), attributes.hdrTypes)
        // For example, {"max":"1920x1080"} becomes ResolutionMax.res1920x1080, and in the next
        // line "h.264" becomes SupportedCodec.h264.
        assertEquals(VideoResolution(ResolutionMax.res1920x1080), attributes.resolution)
        assertEquals(CodecAttributes(listOf(SupportedCodec.h264), true), attributes.codecs)
        assertEquals(Protocol.HTTPS, attributes.protocol)
        assertEquals(AssetInsertionStrategies(point = AssetInsertionStrategy.SGAI), attributes.assetInsertionStrategies)
        // The wire string "15_MIN" maps to SlideDuration.FIFTEEN.
        assertEquals(SlideDuration.FIFTEEN, attributes.maxSlideDuration)
        assertEquals(PlaybackSelectionTracking("p", null), properties.tracking)
        assertEquals(LimitAdTrackingEnabled.NO, properties.adTracking?.limitAdTrackingEnabled)
        // prefer3d is absent from the input and must decode to false.
        assertEquals(PlaybackSelectionPreferences(preferDtsx = true, prefer3d = false), properties.preferences)
        assertEquals(TveAuth(TveTokenType.ONEID, "t", null), roundTrip<TveAuth>("""{"tokenType":"ONEID","token":"t"}"""))
        assertEquals(SubtitleRendition("English", "en", true, SubtitleRole.SDH),
            roundTrip<SubtitleRendition>("""{"name":"English","language":"en","forced":true,"role":"SDH"}"""))

        val adapter = moshi.adapter(PlaybackSelectionProperties::class.java)
        // Each of these inputs lacks fields that the full document above supplies, and decoding is
        // expected to throw instead of filling them in.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"attributes":{"assetInsertionStrategies":{}}}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"attributes":{"assetInsertionStrategies":null},"tracking":{}}""") }
    }
}
