/*
 * Reads and writes a MediaPlayheadBuilder as a JSON object with the names bookmark and
 * lastUpdated, passing each value to an adapter obtained from the Moshi instance. Reading builds
 * the object from bookmark. It then assigns lastUpdated only if that name appeared, so an absent
 * name leaves whatever value the builder starts with. Writing emits both names in that order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

class MediaPlayheadBuilderJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayheadBuilder>() {
    /**
     * The order fixes what selectName returns, 0 for bookmark and 1 for lastUpdated, which the
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookmark", "lastUpdated")

    private val nullableMediaServiceBookMarkAdapter: JsonAdapter<MediaServiceBookMark?> =
        moshi.adapter(MediaServiceBookMark::class.java, emptySet(), "bookmark")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "lastUpdated")

    override fun fromJson(reader: JsonReader): MediaPlayheadBuilder? {
        var bookmark: MediaServiceBookMark? = null
        var lastUpdated: DateTime? = null
        // Presence is tracked apart from the value because an explicit JSON null for lastUpdated
        // is still applied and must be told apart from an absent name.
        var lastUpdatedInit = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name is not rejected; the last value read wins.
                0 -> bookmark = nullableMediaServiceBookMarkAdapter.fromJson(reader)
                1 -> {
                    lastUpdated = nullableDateTimeAdapter.fromJson(reader)
                    lastUpdatedInit = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaPlayheadBuilder(
            bookmark = bookmark
        ).apply {
            // Example: {"bookmark":null} keeps the builder's own lastUpdated, while
            // {"lastUpdated":null} sets it to null.
            if (lastUpdatedInit) this.lastUpdated = lastUpdated
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaPlayheadBuilder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmark")
        nullableMediaServiceBookMarkAdapter.toJson(writer, value_.bookmark)
        writer.name("lastUpdated")
        nullableDateTimeAdapter.toJson(writer, value_.lastUpdated)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("MediaPlayheadBuilder").append(')')
            .toString()
}
