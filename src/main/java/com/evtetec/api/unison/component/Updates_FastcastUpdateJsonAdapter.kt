/*
 * Converts Updates.FastcastUpdate to and from a JSON object carrying one required key, "data",
 * whose value goes through the adapter Moshi provides for Updates.FastcastUpdate.Data.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Updates_FastcastUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Updates.FastcastUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Updates.FastcastUpdate.Data> =
        moshi.adapter(Updates.FastcastUpdate.Data::class.java, emptySet(), "data")

    /**
     * Unknown keys are skipped. A null "data" value throws as an unexpected null, a missing one
     * throws as a missing property once the object is closed, and a repeated key keeps the last
     * value.
     */
    public override fun fromJson(reader: JsonReader): Updates.FastcastUpdate {
        var data: Updates.FastcastUpdate.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Updates.FastcastUpdate(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null argument throws NullPointerException; otherwise the output is an object with only
     * "data".
     */
    public override fun toJson(writer: JsonWriter, value: Updates.FastcastUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 44 is the exact length of "GeneratedJsonAdapter(Updates.FastcastUpdate)".
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Updates.FastcastUpdate").append(')') }
}
