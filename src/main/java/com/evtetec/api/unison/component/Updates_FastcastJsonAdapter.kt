/*
 * Maps Updates.Fastcast to and from a JSON object whose only recognised key is "data", delegating
 * the nested value to the adapter Moshi supplies for Updates.Fastcast.Data.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Updates_FastcastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Updates.Fastcast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Updates.Fastcast.Data> =
        moshi.adapter(Updates.Fastcast.Data::class.java, emptySet(), "data")

    /**
     * "data" is required: a JSON null value throws as an unexpected null, an absent key throws as
     * a missing property after the object ends, and unrecognised keys are skipped along with their
     * values.
     */
    public override fun fromJson(reader: JsonReader): Updates.Fastcast {
        var data: Updates.Fastcast.Data? = null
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
        return Updates.Fastcast(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Rejects a null Fastcast with NullPointerException and otherwise writes a one-key object.
     */
    public override fun toJson(writer: JsonWriter, value: Updates.Fastcast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 38 matches the length of "GeneratedJsonAdapter(Updates.Fastcast)".
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("Updates.Fastcast").append(')') }
}
