/*
 * Reads and writes Cover as a JSON object holding a single optional "url" string, using a Moshi
 * String adapter for the value. Every other key is skipped, and a missing url becomes a null
 * property. toJson writes the url member back under the same name.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * `Cover` JSON adapter
 */
@Suppress("LocalVariableName")
internal class CoverJsonAdapter(moshi: Moshi) : JsonAdapter<Cover>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("url")

    // delegate adapters
    private val urlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Cover {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "url" appears more than once, the last occurrence wins, because each read
                // overwrites the variable.
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cover(url)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Cover?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Cover)"
}
