/*
 * Pins down MediaPlayhead.isNewerThan. A v7 timestamp is compared ahead of any v5 one, equal times
 * do not count as newer, and where one side has no timestamp at all the result is false.
 */
package com.jalnovo.sdk.media

import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaPlayheadTest {

    private val earlier = DateTime(2024, 5, 1, 10, 0)
    private val later = DateTime(2024, 5, 1, 11, 0)

    @Test
    fun isNewerThanComparesLastModifiedBeforeLastUpdated() {
        assertTrue(MediaPlayhead(lastUpdatedPBOv5 = later) isNewerThan MediaPlayhead(lastUpdatedPBOv5 = earlier))
        // last_modified (v7) wins over an even later last_updated (v5)
        assertFalse(
            MediaPlayhead(lastUpdatedPBOv5 = later.plusDays(1), lastUpdatedPBOv7 = earlier)
                isNewerThan MediaPlayhead(lastUpdatedPBOv7 = later)
        )
        assertFalse(MediaPlayhead(lastUpdatedPBOv7 = later) isNewerThan MediaPlayhead(lastUpdatedPBOv7 = later))
        // Even a set timestamp is not newer than a playhead with none.
        assertFalse(MediaPlayhead(lastUpdatedPBOv7 = later) isNewerThan MediaPlayhead())
        assertFalse(MediaPlayhead() isNewerThan MediaPlayhead(lastUpdatedPBOv7 = earlier))
    }
}
