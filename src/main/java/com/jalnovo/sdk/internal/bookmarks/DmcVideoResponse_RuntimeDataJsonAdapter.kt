/*
 * Converts RuntimeData to and from a JSON object holding a "videos" array; each element is read
 * and written by the BookmarkRuntime adapter that Moshi supplies for List<BookmarkRuntime>.
 * Reading skips unknown keys and requires videos to be present and non-null, while an empty array
 * gives an empty list. Writing emits only the videos key.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.jalnovo.sdk.internal.bookmarks.DmcVideoResponse.BookmarkRuntime
import com.jalnovo.sdk.internal.bookmarks.DmcVideoResponse.RuntimeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DmcVideoResponse_RuntimeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuntimeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videos")
    /**
     * The adapter is built from a parameterized List<BookmarkRuntime> type, so the element type
     * reaches Moshi.
     */
    private val listOfBookmarkRuntimeAdapter: JsonAdapter<List<BookmarkRuntime>> =
            moshi.adapter<List<BookmarkRuntime>>(Types.newParameterizedType(List::class.java,
            BookmarkRuntime::class.java), kotlin.collections.emptySet(), "videos")

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("DmcVideoResponse.RuntimeData").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): RuntimeData {
        var videos: List<BookmarkRuntime>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If any one element is invalid, the nested adapter throws, and the whole
                // RuntimeData fails to parse.
                0 -> videos = listOfBookmarkRuntimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("videos", "videos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RuntimeData(
                videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RuntimeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        listOfBookmarkRuntimeAdapter.toJson(writer, value_.videos)
        writer.endObject()
    }
}
