/*
 * Converts the variables object of the device-grant exchange request to and from JSON. That object
 * holds a single required key, exchangeDeviceGrantForAccessToken, whose value is parsed and
 * written by the adapter Moshi supplies for the input type.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeDeviceGrantForAccessTokenMutationRequestVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequestVariables>() {
    /**
     * selectName returns index 0 for the one known key and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchangeDeviceGrantForAccessToken")
    private val exchangeDeviceGrantForAccessTokenInputAdapter: JsonAdapter<ExchangeDeviceGrantForAccessTokenInput> = moshi.adapter(ExchangeDeviceGrantForAccessTokenInput::class.java,
            emptySet(), "exchangeDeviceGrantForAccessToken")

    /**
     * Consumes the whole object, including unknown keys, before checking that the required key was
     * seen. If the key appears more than once, the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenMutationRequestVariables {
        var exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exchangeDeviceGrantForAccessToken =
                            exchangeDeviceGrantForAccessTokenInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeDeviceGrantForAccessToken",
                                    "exchangeDeviceGrantForAccessToken", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the key never appeared, Util.missingProperty builds the exception that is thrown
        // here. If the value was an explicit null, the loop has already thrown through
        // Util.unexpectedNull.
        return ExchangeDeviceGrantForAccessTokenMutationRequestVariables(
                exchangeDeviceGrantForAccessToken = exchangeDeviceGrantForAccessToken ?:
                        throw Util.missingProperty("exchangeDeviceGrantForAccessToken",
                                "exchangeDeviceGrantForAccessToken", reader)
        )
    }

    /**
     * A null value throws a NullPointerException instead of writing JSON null. Callers that need
     * nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenMutationRequestVariables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("exchangeDeviceGrantForAccessToken")
        exchangeDeviceGrantForAccessTokenInputAdapter.toJson(writer,
                value_.exchangeDeviceGrantForAccessToken)
        writer.endObject()
    }

    override fun toString(): String { 
        // 79 is the exact length: the 21-character prefix, the 57-character class name, and ')'.
        return buildString(79) { 
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenMutationRequestVariables")
                    .append(')')
        }
    }
}
