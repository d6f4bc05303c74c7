/*
 * Reads and writes PhotoData as a JSON object with keys id, content and mediaRatio, each handled
 * by an adapter obtained from Moshi. No parameter has a default, so fromJson collects the values,
 * skips unknown keys, and calls the constructor directly after checking the required ones; no
 * reflection or bitmask is involved.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PhotoDataJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "mediaRatio")

    /**
     * id is the only optional value: a missing key and a JSON null both leave it null.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "id")

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java,
            kotlin.collections.emptySet(), "content")

    private val mediaRatioAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "mediaRatio")

    override fun fromJson(reader: JsonReader): PhotoData {
        var id: String? = null
        var content: Content? = null
        var mediaRatio: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                // content and mediaRatio reject an explicit JSON null at once; a key that never
                // appears is reported after the loop by missingProperty.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                2 -> mediaRatio = mediaRatioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaRatio",
                        "mediaRatio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoData(
                id = id,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                mediaRatio = mediaRatio ?: throw Util.missingProperty("mediaRatio", "mediaRatio", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, and writes all three keys in a fixed
     * order; whether a null id produces a key depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PhotoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("mediaRatio")
        mediaRatioAdapter.toJson(writer, value_.mediaRatio)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PhotoData").append(')')
    }
}
