/*
 * Converts EmptyComponent to and from a JSON object with the required keys type and data, using a
 * String adapter and an Empty adapter from the given Moshi. Unknown keys are skipped, and key
 * order in the input does not matter.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmptyComponentJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyComponent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val emptyAdapter: JsonAdapter<Empty> = moshi.adapter(Empty::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): EmptyComponent {
        reader.beginObject()
        var type: String? = null
        var data: Empty? = null

        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // A repeated key overwrites the earlier value, and an explicit null throws at
                    // once.
                    data = emptyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys are only detected after the whole object is consumed; type is checked
        // before data, so when both are absent the error names type.
        val nonnullType = type ?: throw Util.missingProperty("type", "type", reader)
        val nonnullData = data ?: throw Util.missingProperty("data_", "data", reader)

        return EmptyComponent(nonnullType, nonnullData)
    }

    override fun toJson(writer: JsonWriter, value: EmptyComponent?) {
        // Null values are rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("data")
        emptyAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EmptyComponent" + ")"
    }
}
