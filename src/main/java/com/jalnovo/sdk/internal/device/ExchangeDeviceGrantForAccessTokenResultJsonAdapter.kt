/*
 * Converts the mutation's result object, which holds one required boolean key named accepted, to
 * and from JSON. Unknown keys are skipped, and a null or missing accepted value throws.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeDeviceGrantForAccessTokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeDeviceGrantForAccessTokenResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accepted")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "accepted")

    /**
     * accepted stays null until the key is read, so an absent key can be told apart from a false
     * value.
     */
    override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenResult {
        var accepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted",
                            "accepted", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Only an absent key reaches this throw. A JSON null for accepted has already thrown
        // inside the loop.
        return ExchangeDeviceGrantForAccessTokenResult(
                accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
        )
    }

    /**
     * Always writes accepted as a JSON boolean. A null result object throws instead of producing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accepted")
        booleanAdapter.toJson(writer, value_.accepted)
        writer.endObject()
    }

    override fun toString(): String { 
        // 61 equals 21 prefix characters, plus the 39-character class name, plus one for ')'.
        return buildString(61) { 
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenResult")
                    .append(')')
        }
    }
}
