package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i70.c_2

import t80.e1_2

/**
 * JsonAdapter for [SessionProfile].
 */
class SessionProfileJsonAdapter(moshi: Moshi) : JsonAdapter<SessionProfile>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is id and 1 is
     * parentalControls.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("id", "parentalControls")

    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "id")

    private val nullableSessionParentalControlsAdapter: JsonAdapter<SessionParentalControls> =
        moshi.f(SessionParentalControls::class.java, e1_2.f(), "parentalControls")

    override fun toString(): String = "GeneratedJsonAdapter(SessionProfile)"

    /**
     * id must be present and non-null. A JSON null fails at the read, and an absent id fails after
     * endObject. parentalControls may be null or missing. Keys outside options are skipped, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): SessionProfile {
        var id: String? = null
        var parentalControls: SessionParentalControls? = null
        reader.beginObject()
        while (reader.r()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.W0()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw c_2.x("id", "id", reader)
                1 -> parentalControls = nullableSessionParentalControlsAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()

        return SessionProfile(
            id = id ?: throw c_2.o("id", "id", reader),
            parentalControls = parentalControls
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionProfile?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.q()
        writer.U("id")
        stringAdapter.toJson(writer, value_.id)
        writer.U("parentalControls")
        nullableSessionParentalControlsAdapter.toJson(writer, value_.parentalControls)
        writer.D()
    }
}
