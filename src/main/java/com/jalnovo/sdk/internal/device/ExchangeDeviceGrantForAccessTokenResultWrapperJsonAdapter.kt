/*
 * Unwraps and rewraps the response payload in which the exchange result sits under the key
 * exchangeDeviceGrantForAccessToken. The nested object is parsed and written by the adapter Moshi
 * supplies for the result type, so any check on its contents, such as the accepted field, happens
 * there. This adapter only enforces that the wrapper key is present and is not null, and it skips
 * every other key in the object.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeDeviceGrantForAccessTokenResultWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeDeviceGrantForAccessTokenResultWrapper>() {
    /**
     * The single entry in options makes selectName return 0 for the wrapper key and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchangeDeviceGrantForAccessToken")
    private val exchangeDeviceGrantForAccessTokenResultAdapter: JsonAdapter<ExchangeDeviceGrantForAccessTokenResult> = moshi.adapter(ExchangeDeviceGrantForAccessTokenResult::class.java,
            emptySet(), "exchangeDeviceGrantForAccessToken")

    /**
     * Unknown keys are skipped as a name followed by a whole value, so nested objects under them
     * are passed over entirely. A repeated wrapper key replaces the earlier parsed result.
     */
    override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenResultWrapper {
        var exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exchangeDeviceGrantForAccessToken =
                            exchangeDeviceGrantForAccessTokenResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeDeviceGrantForAccessToken",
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
        // This check runs after endObject, so the reader is positioned past the wrapper when a
        // missing key is reported.
        return ExchangeDeviceGrantForAccessTokenResultWrapper(
                exchangeDeviceGrantForAccessToken = exchangeDeviceGrantForAccessToken ?:
                        throw Util.missingProperty("exchangeDeviceGrantForAccessToken",
                                "exchangeDeviceGrantForAccessToken", reader)
        )
    }

    /**
     * A null wrapper throws. Otherwise the output always contains exactly one key holding the
     * nested result.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenResultWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("exchangeDeviceGrantForAccessToken")
        exchangeDeviceGrantForAccessTokenResultAdapter.toJson(writer,
                value_.exchangeDeviceGrantForAccessToken)
        writer.endObject()
    }

    override fun toString(): String { 
        // 68 characters: the 21-character prefix, the 46-character class name, and the closing
        // parenthesis.
        return buildString(68) { 
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenResultWrapper")
                    .append(')')
        }
    }
}
