/*
 * Reads and writes Title as a JSON object with a single "title" string, skipping any other keys on
 * input and writing only "title" on output.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Title>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    public override fun fromJson(reader: JsonReader): Title {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, a key never seen fails at construction below as a
                // missing property, and a repeated "title" keeps the last value.
                0 -> title = titleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Title(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null Title is rejected with NullPointerException instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: Title?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(Title)".
     */
    public override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Title").append(')') }
}
