/*
 * Converts a RefreshTokenResultWrapper to and from a JSON object whose "refreshToken" field holds
 * a RefreshTokenResult. Together with the result adapter, it reads the shape {"refreshToken":
 * {"activeSession": ...}} and writes the same shape back.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RefreshTokenResultWrapper].
 */
internal class RefreshTokenResultWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenResultWrapper>() {
    /**
     * Despite its name, this key holds a result object, not a token string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val refreshTokenResultAdapter: JsonAdapter<RefreshTokenResult> =
            moshi.adapter(RefreshTokenResult::class.java, emptySet(), "refreshToken")

    override fun toJson(writer: JsonWriter, value: RefreshTokenResultWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        // The nested object is written in full by the result adapter inside this outer object.
        refreshTokenResultAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RefreshTokenResultWrapper {
        var refreshToken: RefreshTokenResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the key throws unexpectedNull, while an absent key reaches
                // missingProperty after the loop.
                0 -> refreshToken = refreshTokenResultAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the missing-key check lets the error report the reader's
        // position after the object.
        reader.endObject()
        return RefreshTokenResultWrapper(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refreshToken", reader)
        )
    }

    /**
     * The buffer size of 47 is 21 + 25 for the class name + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RefreshTokenResultWrapper").append(')')
    }
}
