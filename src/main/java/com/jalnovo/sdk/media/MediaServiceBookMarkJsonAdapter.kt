/*
 * Reads and writes a MediaServiceBookMark as a JSON object with a string contentId and a numeric
 * playhead. Both names are required on read: an explicit null throws while its value is read, and
 * a name that never appears throws once the object has ended. Unknown names are skipped, and
 * writing emits both names in order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaServiceBookMarkJsonAdapter(moshi: Moshi) :
    JsonAdapter<MediaServiceBookMark>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentId", "playhead")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contentId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "playhead")

    override fun fromJson(reader: JsonReader): MediaServiceBookMark? {
        var contentId: String? = null
        // Null here means the name has not been seen yet; the checks at construction turn this
        // into a missing-property error.
        var playhead: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is not rejected; the last value read wins.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                1 -> playhead = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playhead", "playhead", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"contentId":"a"} fails here because playhead is missing, after the reader has
        // consumed the whole object.
        return MediaServiceBookMark(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            playhead = playhead ?: throw Util.missingProperty("playhead", "playhead", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaServiceBookMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("playhead")
        longAdapter.toJson(writer, value_.playhead)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("MediaServiceBookMark").append(')')
            .toString()
}
