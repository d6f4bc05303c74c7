package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i70.c_2

import t80.e1_2

/**
 * JsonAdapter for [SessionLiveAndUnratedContent].
 */
class SessionLiveAndUnratedContentJsonAdapter(moshi: Moshi) : JsonAdapter<SessionLiveAndUnratedContent>() {
    private val options: JsonReader.Options = JsonReader.Options.a("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, e1_2.f(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(SessionLiveAndUnratedContent)"

    /**
     * enabled is required. A JSON null for it throws while reading, and an object without it
     * throws after endObject. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): SessionLiveAndUnratedContent {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.r()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.W0()
                    reader.skipValue()
                }
                0 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw c_2.x("enabled", "enabled", reader)
                else -> {}
            }
        }
        reader.endObject()

        return SessionLiveAndUnratedContent(
            enabled = enabled ?: throw c_2.o("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionLiveAndUnratedContent?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.q()
        writer.U("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.D()
    }
}
