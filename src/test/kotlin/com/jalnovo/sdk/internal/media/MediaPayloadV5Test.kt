package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.MediaPlayhead
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class MediaPayloadV5Test {

    @Test
    fun toMediaPayloadPairsSourcesByIndexAndTakesStreamingTypeFromConviva() {
        val stream = MediaPayloadStreamV5(
            complete = listOf(PrioritizedUrl("c0", priority = 5), PrioritizedUrl("c1")),
            slide = listOf(PrioritizedUrl("s0", priority = 9), PrioritizedUrl("s1", priority = 7), PrioritizedUrl("s2"))
        )
        val playhead = MediaPlayhead(position = 90)
        val live = MediaPayloadV5(stream, mapOf("conviva" to mapOf("productType" to "live")), playhead).toMediaPayload()

        assertEquals(StreamingType.LIVE, live.stream.streamingType)
        assertEquals(listOf(5, 7, 2), live.stream.sources.map { it.priority })
        assertEquals(listOf("c0", "c1", null), live.stream.sources.map { it.complete?.url })
        assertEquals(listOf("s0", "s1", "s2"), live.stream.sources.map { it.slide?.url })
        assertSame(playhead, live.playhead)

        val vod = MediaPayloadV5(MediaPayloadStreamV5(), mapOf("conviva" to mapOf("productType" to 3))).toMediaPayload()
        assertEquals(StreamingType.VOD, vod.stream.streamingType)
        assertEquals(emptyList<SourceInfo>(), vod.stream.sources)
        assertNull(vod.thumbnails)
    }
}
