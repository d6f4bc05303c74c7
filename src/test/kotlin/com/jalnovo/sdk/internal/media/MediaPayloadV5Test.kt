/*
 * Checks how a version 5 media payload is read through the program's Moshi and turned into a media
 * payload. Stream sources are paired by index, the streaming type comes from the conviva tracking
 * entry, and the playhead passes through as it is.
 */
package com.jalnovo.sdk.internal.media

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.media.MediaPlayhead
import com.jalnovo.sdk.media.MediaPlayheadStatus
import com.squareup.moshi.JsonDataException
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaPayloadV5Test {

    @Test
    fun toMediaPayloadPairsSourcesByIndexAndTakesStreamingTypeFromConviva() {
        // Slide has three urls and complete has two, so three sources are built and the third has
        // no complete url.
        val stream = MediaPayloadStreamV5(
            complete = listOf(PrioritizedUrl("c0", priority = 5), PrioritizedUrl("c1")),
            slide = listOf(PrioritizedUrl("s0", priority = 9), PrioritizedUrl("s1", priority = 7), PrioritizedUrl("s2"))
        )
        val playhead = MediaPlayhead(position = 90)
        val live = MediaPayloadV5(stream, mapOf("conviva" to mapOf("productType" to "live")), playhead).toMediaPayload()

        assertEquals(StreamingType.LIVE, live.stream.streamingType)
        // The first pair takes 5 from c0 over s0's 9, the second takes s1's 7, and the third,
        // where s2 sets none, is expected to give 2.
        assertEquals(listOf(5, 7, 2), live.stream.sources.map { it.priority })
        assertEquals(listOf("c0", "c1", null), live.stream.sources.map { it.complete?.url })
        assertEquals(listOf("s0", "s1", "s2"), live.stream.sources.map { it.slide?.url })
        // The playhead is the same object, not a copy.
        assertSame(playhead, live.playhead)

        // A productType that is not the string live, here a number, gives VOD, and an empty stream
        // gives no sources.
        val vod = MediaPayloadV5(MediaPayloadStreamV5(), mapOf("conviva" to mapOf("productType" to 3))).toMediaPayload()
        assertEquals(StreamingType.VOD, vod.stream.streamingType)
        assertEquals(emptyList<SourceInfo>(), vod.stream.sources)
        assertNull(vod.thumbnails)
    }

    @Test
    fun mediaPayloadDocumentThroughTheProgramsMoshi() {
        val adapter = (RuntimeEnvironment.getApplication() as NewsApplication).moshi.adapter(MediaPayloadV5::class.java)
        // The unknown renditions and extra keys must be skipped without failing the read.
        val json = """{"stream":{"complete":[{"url":"https://c/0","priority":1}],"renditions":{},"extra":1},
            "tracking":{"conviva":{"productType":"VOD"}},
            "playhead":{"position":90,"last_modified":"2024-05-01T10:00:00.000Z","status":"PlayheadFound"}}"""
        val payload = adapter.fromJson(json)!!
        assertEquals(DateTime.parse("2024-05-01T10:00:00.000Z"), payload.playhead.lastUpdated)
        // A position of 90 is read as seconds, so positionMs is 90 times 1000.
        assertEquals(90_000L, payload.playhead.positionMs)
        assertEquals(MediaPlayheadStatus.PlayheadFound, payload.playhead.status)
        assertEquals("https://c/0", payload.toMediaPayload().stream.sources.single().complete?.url)
        // A written playhead reads back equal, so last_modified and status survive the round trip.
        assertEquals(payload.playhead, adapter.fromJson(adapter.toJson(payload))!!.playhead)

        // absent playhead keys take their defaults; a null position or variants list is refused
        assertEquals(MediaPlayhead(), adapter.fromJson("""{"playhead":{}}""")!!.playhead)
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"playhead":{"position":null}}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"stream":{"variants":null}}""") }
    }
}
