/*
 * Converts PlaybackSelectionTracking to and from a JSON object with two optional string fields,
 * using Moshi. The reader matches each key against a fixed options table and reads each known
 * value through one shared nullable string adapter. It skips unknown keys together with their
 * values. The writer emits both keys in a fixed order. Either field may be absent or null in the
 * input, and it then stays null.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackSelectionTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackSelectionTracking>() {
    /**
     * Positions in this list are what selectName returns: 0 for playbackSessionId and 1 for
     * standardWebId. Reordering it means changing the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "standardWebId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

    override fun toString(): String {
        // 47 is the exact length of the result: 21 for the prefix, 25 for the class name and 1 for
        // the closing parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("PlaybackSelectionTracking").append(')')
        val resultToString = sb.toString()
        return resultToString
    }

    override fun fromJson(reader: JsonReader): PlaybackSelectionTracking {
        var playbackSessionId: String? = null
        var standardWebId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            if (selectedName != -1) {
                if (selectedName != 0) {
                    if (selectedName != 1) {
                        continue
                    } else {
                        standardWebId = nullableStringAdapter.fromJson(reader)
                    }
                } else {
                    playbackSessionId = nullableStringAdapter.fromJson(reader)
                }
            } else {
                // selectName returned -1 for an unknown key. Both the name and its value must be
                // consumed before the next hasNext call, or the reader is left in the middle of a
                // pair.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return PlaybackSelectionTracking(
                playbackSessionId = playbackSessionId,
                standardWebId = standardWebId)
    }

    override fun toJson(writer: JsonWriter, value: PlaybackSelectionTracking?) {
        when (value) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("playbackSessionId")
            nullableStringAdapter.toJson(writer, value.playbackSessionId)
            writer.name("standardWebId")
            nullableStringAdapter.toJson(writer, value.standardWebId)
            writer.endObject()
        }
    }
    }

}
