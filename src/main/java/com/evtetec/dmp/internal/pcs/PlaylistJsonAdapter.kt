/*
 * Converts a Playlist to and from a JSON object holding two SlideDuration values. A single adapter
 * from Moshi handles both values. fromJson accepts the keys in any order, skips unknown names and
 * leaves any absent value null. toJson writes both keys in the same order as the options table.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlideDuration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
    /**
     * The position of each name sets the index that selectName returns. 0 is the single-view
     * duration and 1 is the multi-view duration.
     */
    private val options = JsonReader.Options.of("maxSlideDuration", "maxSlideDurationMultiView")

    /**
     * Both keys share this adapter because both hold the same SlideDuration type.
     */
    private val slideDurationAdapter = moshi.adapter<SlideDuration>(SlideDuration::class.java,
        emptySet(),
        "maxSlideDuration")

    /**
     * Neither field is required, so {} produces a Playlist with two nulls. If a key repeats, the
     * last value wins.
     */
    override fun fromJson(reader: JsonReader): Playlist {
        var maxSlideDuration: SlideDuration? = null
        var maxSlideDurationMultiView: SlideDuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maxSlideDuration = slideDurationAdapter.fromJson(reader)
                }
                1 -> {
                    maxSlideDurationMultiView = slideDurationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Playlist(
            maxSlideDuration,
            maxSlideDurationMultiView
        )
    }

    /**
     * A null Playlist is rejected. Nested values are passed to the adapter as they are, including
     * null.
     */
    override fun toJson(writer: JsonWriter, value: Playlist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxSlideDuration")
        slideDurationAdapter.toJson(writer, value.maxSlideDuration)
        writer.name("maxSlideDurationMultiView")
        slideDurationAdapter.toJson(writer, value.maxSlideDurationMultiView)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(")
        .append("Playlist")
        .append(')')
        .toString()
}
