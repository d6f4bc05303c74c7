/*
 * Converts CorrelationInfo to and from a JSON object with two required string members,
 * correlationField and correlationId, using Moshi. Reading matches each key against a fixed option
 * table, skips unknown keys, and fails on a JSON null for either member or when either is missing
 * once the object closes. Writing emits both members in a fixed order and rejects a null value.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class CorrelationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CorrelationInfo>() {
    /**
     * selectName returns 0 for correlationField, 1 for correlationId and -1 for any other key,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("correlationField", "correlationId")
    /**
     * One String adapter serves both members.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "correlationField")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CorrelationInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): CorrelationInfo {
        reader.beginObject()
        var correlationField: String? = null
        var correlationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    correlationField = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correlationField", "correlationField", reader)
                1 ->
                    correlationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correlationId", "correlationId", reader)
                -1 -> {
                    // An unknown key needs both its name and its value skipped, or the reader
                    // would sit on a dangling value at the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked only after endObject, so {"correlationId":"a"} reads fully
        // and then fails as missing correlationField.
        return CorrelationInfo(
            correlationField = correlationField ?: throw Util.missingProperty("correlationField", "correlationField", reader),
            correlationId = correlationId ?: throw Util.missingProperty("correlationId", "correlationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CorrelationInfo?) {
        // Null is rejected here; callers needing nullable output wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("correlationField")
        stringAdapter.toJson(writer, value_.correlationField)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.endObject()
    }
}
