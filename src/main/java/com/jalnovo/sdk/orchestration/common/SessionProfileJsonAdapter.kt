/*
 * Reads and writes SessionProfile as a JSON object with a required string id and an optional
 * parentalControls object, the latter handed to the SessionParentalControls adapter from Moshi.
 * fromJson collects both values, skips unknown keys and checks id before constructing; toJson
 * writes both fields in that order.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


/**
 * JsonAdapter for [SessionProfile].
 */
class SessionProfileJsonAdapter(moshi: Moshi) : JsonAdapter<SessionProfile>() {
    /**
     * Indexes 0 and 1 of this list are the branch labels in fromJson, so the list and the branches
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parentalControls")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableSessionParentalControlsAdapter: JsonAdapter<SessionParentalControls> =
        moshi.adapter(SessionParentalControls::class.java, emptySet(), "parentalControls")

    override fun toString(): String = "GeneratedJsonAdapter(SessionProfile)"

    override fun fromJson(reader: JsonReader): SessionProfile {
        var id: String? = null
        var parentalControls: SessionParentalControls? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id must be a non-null string: a JSON null throws unexpectedNull here, and a
                // missing key throws missingProperty at construction. An object holding only
                // parentalControls therefore fails, while one holding only id yields a profile
                // whose parentalControls is null.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> parentalControls = nullableSessionParentalControlsAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()

        return SessionProfile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            parentalControls = parentalControls
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionProfile?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("parentalControls")
        nullableSessionParentalControlsAdapter.toJson(writer, value_.parentalControls)
        writer.endObject()
    }
}
