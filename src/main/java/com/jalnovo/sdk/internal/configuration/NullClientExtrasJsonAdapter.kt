/*
 * Reads and writes NullClientExtras as an empty JSON object. fromJson skips every key and value,
 * because the empty options list makes selectName return -1 for each name, and then returns a new
 * NullClientExtras. toJson writes {} and rejects null.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NullClientExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<NullClientExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"NullClientExtras"})"

    override fun fromJson(reader: JsonReader): NullClientExtras {
        reader.beginObject()
        // Each key and its value are consumed so that endObject finds the closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NullClientExtras()
    }

    override fun toJson(writer: JsonWriter, value: NullClientExtras?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
