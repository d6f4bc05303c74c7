/*
 * Reads and writes SessionLiveAndUnratedContent as a JSON object holding a single required
 * boolean, enabled, through a primitive boolean adapter from Moshi; other keys are skipped on read
 * and toJson writes exactly that one field.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


/**
 * JsonAdapter for [SessionLiveAndUnratedContent].
 */
class SessionLiveAndUnratedContentJsonAdapter(moshi: Moshi) : JsonAdapter<SessionLiveAndUnratedContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(SessionLiveAndUnratedContent)"

    override fun fromJson(reader: JsonReader): SessionLiveAndUnratedContent {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for enabled throws unexpectedNull, and if the key repeats the
                // last value wins.
                0 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                else -> {}
            }
        }
        reader.endObject()

        // An object without enabled, such as {}, fails here with missingProperty rather than
        // defaulting to false.
        return SessionLiveAndUnratedContent(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionLiveAndUnratedContent?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
