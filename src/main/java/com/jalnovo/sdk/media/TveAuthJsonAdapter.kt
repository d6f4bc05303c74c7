/*
 * Converts TveAuth to and from JSON with the keys tokenType, token and resource, using Moshi.
 * tokenType, read through a TveTokenType enum adapter, and token are required. An explicit null
 * fails during the loop, and an absent key fails after the object closes. resource is optional,
 * and unknown keys are skipped. For example, {"tokenType":"ADOBE","token":"t"} yields resource =
 * null. toJson writes the three keys in that same order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TveAuthJsonAdapter(moshi: Moshi) : JsonAdapter<TveAuth>() {
    /**
     * selectName returns 0 for tokenType, 1 for token and 2 for resource, which matches the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenType", "token", "resource")
    private val tveTokenTypeAdapter: JsonAdapter<TveTokenType> = moshi.adapter(TveTokenType::class.java, emptySet(), "tokenType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resource")

    override fun toString(): String {
        // 29 = 21 for the prefix + 7 for TveAuth + 1 for the closing parenthesis.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("TveAuth").append(')')
        val resultToString = sb.toString()
        return resultToString
    }

    override fun fromJson(reader: JsonReader): TveAuth {
        var tokenType: TveTokenType? = null
        var token: String? = null
        var resource: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            if (selectedName != -1) {
                if (selectedName != 0) {
                    if (selectedName != 1) {
                        if (selectedName != 2) {
                            continue
                        } else {
                            resource = nullableStringAdapter.fromJson(reader)
                        }
                    } else {
                        token = stringAdapter.fromJson(reader)
                        if (token == null) {
                            throw Util.unexpectedNull("token", "token", reader)
                        }
                    }
                } else {
                    tokenType = tveTokenTypeAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "tokenType", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // When both keys are absent, tokenType is the one reported. These checks also narrow both
        // locals to non-null for the constructor.
        if (tokenType == null) {
            throw Util.missingProperty("tokenType", "tokenType", reader)
        } else if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }

        return TveAuth(
                tokenType = tokenType,
                token = token,
                resource = resource)
    }

    override fun toJson(writer: JsonWriter, value: TveAuth?) {
        when (value) {
        // Null must be handled by a nullSafe() wrapper around this adapter. A null passed directly
        // fails here.
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("tokenType")
            tveTokenTypeAdapter.toJson(writer, value.tokenType)
            writer.name("token")
            stringAdapter.toJson(writer, value.token)
            writer.name("resource")
            nullableStringAdapter.toJson(writer, value.resource)
            writer.endObject()
        }
    }
    }
}
