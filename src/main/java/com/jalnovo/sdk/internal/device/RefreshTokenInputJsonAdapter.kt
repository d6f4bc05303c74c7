/*
 * Converts a RefreshTokenInput to and from a JSON object with a single string field,
 * "refreshToken". The value is read and written through Moshi's String adapter, and a missing or
 * null token makes fromJson throw instead of building an object.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RefreshTokenInput].
 */
internal class RefreshTokenInputJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    override fun toJson(writer: JsonWriter, value: RefreshTokenInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        // The token string is written exactly as held, with no check on its content.
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RefreshTokenInput {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 only for the exact name "refreshToken", and an explicit
                // null there throws unexpectedNull.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokenInput(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refreshToken", reader)
        )
    }

    /**
     * The buffer size of 39 is 21 + 17 for the class name + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RefreshTokenInput").append(')')
    }
}
