/*
 * Converts a RefreshTokenResult to and from a JSON object with one field, "activeSession", whose
 * value is handed to Moshi's ActiveSession adapter. Reading requires the field to be present and
 * non-null, and writing always emits it.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RefreshTokenResult].
 */
internal class RefreshTokenResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activeSession")

    /**
     * The ActiveSession adapter is resolved once per instance and reused for every read and write.
     */
    private val activeSessionAdapter: JsonAdapter<ActiveSession> = moshi.adapter(ActiveSession::class.java,
            emptySet(), "activeSession")

    override fun toJson(writer: JsonWriter, value: RefreshTokenResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeSession")
        activeSessionAdapter.toJson(writer, value.activeSession)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RefreshTokenResult {
        var activeSession: ActiveSession? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever ActiveSession's adapter rejects propagates from here unchanged; only a
                // null result is turned into unexpectedNull.
                0 -> activeSession = activeSessionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("activeSession", "activeSession", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Unknown keys after "activeSession" were already skipped, so closing here leaves the
        // reader just past this object.
        reader.endObject()
        return RefreshTokenResult(
                activeSession = activeSession ?: throw Util.missingProperty("activeSession",
                        "activeSession", reader)
        )
    }

    /**
     * The buffer size of 40 is 21 + 18 for the class name + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RefreshTokenResult").append(')')
    }
}
