/*
 * Converts BookmarkRuntime to and from a JSON object with a "contentId" string and a
 * "runtimeMillis" number, where the JSON key runtimeMillis maps to the property runtime. On
 * reading, both keys are required and non-null, may come in any order, and unknown keys are
 * skipped; writing emits contentId first, then runtimeMillis.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.jalnovo.sdk.internal.bookmarks.DmcVideoResponse.BookmarkRuntime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DmcVideoResponse_BookmarkRuntimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkRuntime>() {
    /**
     * selectName returns 0 for contentId, 1 for runtimeMillis and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "runtimeMillis")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "contentId")
    /**
     * This is the adapter for the primitive long; for example,
     * {"contentId":"a","runtimeMillis":90000} gives runtime 90000.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(), "runtime")

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("DmcVideoResponse.BookmarkRuntime").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BookmarkRuntime {
        var contentId: String? = null
        // The nullable holders record whether each key was seen, and both are checked once the
        // object closes.
        var runtime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentId", "contentId", reader)
                1 -> runtime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("runtime", "runtimeMillis", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key was absent, missingProperty throws and names the property and its JSON
        // key.
        return BookmarkRuntime(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                runtime = runtime ?: throw Util.missingProperty("runtime", "runtimeMillis", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkRuntime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("runtimeMillis")
        longAdapter.toJson(writer, value_.runtime)
        writer.endObject()
    }
}
