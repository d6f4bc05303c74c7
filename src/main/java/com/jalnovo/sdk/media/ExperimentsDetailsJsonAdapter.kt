/*
 * Converts ExperimentsDetails to and from JSON objects with Moshi, requiring all four fields as
 * non-null strings. Reading matches each key against a prebuilt option table and stores its value
 * in a local. The object is built only after the closing brace, and reading throws if a key was
 * absent or held null. Writing emits the four keys in a fixed order through one shared String
 * adapter.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ExperimentsDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentsDetails?>() {
    /**
     * Index order must match the when branches in fromJson, because a key's position picks which
     * local receives its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "experimentPlatform", "experimentFeatureId", "experimentId",
        "variantId"
    )

    /**
     * One adapter serves all four fields. The last argument only labels the field in Moshi's
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "experimentPlatform")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExperimentsDetails)"
    }

    override fun fromJson(reader: JsonReader): ExperimentsDetails {
        reader.beginObject()
        var experimentPlatform: String? = null
        var experimentFeatureId: String? = null
        var experimentId: String? = null
        var variantId: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. A repeated
            // key overwrites the earlier value, so {"variantId":"a","variantId":"b"} yields "b".
            when (reader.selectName(options)) {
                0 -> experimentPlatform = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "experimentPlatform", "experimentPlatform",
                        reader
                    )

                1 -> experimentFeatureId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "experimentFeatureId", "experimentFeatureId",
                        reader
                    )

                2 -> experimentId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "experimentId", "experimentId",
                        reader
                    )

                3 -> variantId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "variantId", "variantId",
                        reader
                    )

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known once the object has ended. The error reports the first missing
        // field in argument order.
        return ExperimentsDetails(
            experimentPlatform ?: throw missingProperty(
                "experimentPlatform", "experimentPlatform", reader
            ),
            experimentFeatureId
                ?: throw missingProperty(
                    "experimentFeatureId", "experimentFeatureId", reader
                ),
            experimentId ?: throw missingProperty(
                "experimentId",
                "experimentId",
                reader
            ),
            variantId ?: throw missingProperty(
                "variantId",
                "variantId", reader
            )
        )
    }

    /**
     * Null is rejected rather than written as JSON null. Callers that need nullable output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExperimentsDetails?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("experimentPlatform")
        stringAdapter.toJson(writer, value.experimentPlatform)
        writer.name("experimentFeatureId")
        stringAdapter.toJson(writer, value.experimentFeatureId)
        writer.name("experimentId")
        stringAdapter.toJson(writer, value.experimentId)
        writer.name("variantId")
        stringAdapter.toJson(writer, value.variantId)
        writer.endObject()
    }
}
