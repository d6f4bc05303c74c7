/*
 * Converts Empty to and from a JSON object whose only required key is title, which is read and
 * written through a String adapter from the given Moshi.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmptyJsonAdapter(moshi: Moshi) : JsonAdapter<Empty>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Empty {
        reader.beginObject()
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> {
                    // Any key other than title is skipped along with its value, so extra fields in
                    // the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached after endObject. An absent title throws here, while an explicit null title has
        // already thrown during the loop, so Empty is only ever built with a non-null title.
        val nonnullTitle = title ?: throw Util.missingProperty("title", "title", reader)

        return Empty(nonnullTitle)
    }

    override fun toJson(writer: JsonWriter, value: Empty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Empty" + ")"
    }
}
