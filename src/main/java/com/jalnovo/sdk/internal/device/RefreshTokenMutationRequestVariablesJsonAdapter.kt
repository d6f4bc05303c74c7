/*
 * Converts RefreshTokenMutationRequestVariables to and from a JSON object whose "refreshToken"
 * field is itself an object handled by the RefreshTokenInput adapter, so the token string sits two
 * levels down. RefreshTokenMutationRequest's adapter obtains this type's adapter from Moshi for
 * its "variables" value.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RefreshTokenMutationRequestVariables].
 */
internal class RefreshTokenMutationRequestVariablesJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenMutationRequestVariables>() {
    /**
     * The outer key has the same name as the inner field, which gives the nesting {"refreshToken":
     * {"refreshToken": string}}.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val refreshTokenInputAdapter: JsonAdapter<RefreshTokenInput> =
            moshi.adapter(RefreshTokenInput::class.java, emptySet(), "refreshToken")

    override fun toJson(writer: JsonWriter, value: RefreshTokenMutationRequestVariables?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        refreshTokenInputAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RefreshTokenMutationRequestVariables {
        var refreshToken: RefreshTokenInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here even though the key exists; leaving the key out fails
                // later with missingProperty.
                0 -> refreshToken = refreshTokenInputAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before returning so that an enclosing adapter can continue
        // with its next name.
        reader.endObject()
        return RefreshTokenMutationRequestVariables(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refreshToken", reader)
        )
    }

    /**
     * The buffer size of 58 is 21 + 36 for the class name + 1.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RefreshTokenMutationRequestVariables").append(')')
    }
}
