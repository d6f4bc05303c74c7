package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i70.c_2
import t80.e1_2

/**
 * name, language and forced are required. role may be absent or null.
 */
class SubtitleRenditionJsonAdapter(moshi: Moshi) : JsonAdapter<SubtitleRendition>() {
    /**
     * Branch order in fromJson is 0 name, 1 language, 2 forced, 3 role.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("name", "language", "forced", "role")
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.f(Boolean::class.java, e1_2.f(), "forced")
    private val nullableSubtitleRoleAdapter: JsonAdapter<SubtitleRole?> = moshi.f(SubtitleRole::class.java, e1_2.f(), "role")

    override fun toString(): String {
        // Capacity 39 is 21 for "GeneratedJsonAdapter(", 17 for the type name and 1 for the
        // closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("SubtitleRendition").append(')')
        val resultToString = sb.toString()
        return resultToString
    }

    override fun fromJson(reader: JsonReader): SubtitleRendition {
        var name: String? = null
        var language: String? = null
        var forced: Boolean? = null
        var role: SubtitleRole? = null
        reader.beginObject()
        // A repeated name keeps its last value.
        while (reader.r()) {
            val selectedName = reader.n0(options)
            if (selectedName != -1) {
                if (selectedName != 0) {
                    if (selectedName != 1) {
                        if (selectedName != 2) {
                            if (selectedName != 3) {
                                continue
                            } else {
                                role = nullableSubtitleRoleAdapter.fromJson(reader)
                            }
                        } else {
                            forced = booleanAdapter.fromJson(reader)
                            // An explicit null for a required field fails here at once. A missing
                            // one fails only after endObject.
                            if (forced == null) {
                                throw c_2.x("forced", "forced", reader)
                            }
                        }
                    } else {
                        language = stringAdapter.fromJson(reader)
                        if (language == null) {
                            throw c_2.x("language", "language", reader)
                        }
                    }
                } else {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw c_2.x("name", "name", reader)
                    }
                }
            } else {
                // skipValue consumes the unlisted name's value so the loop moves on to the next
                // name.
                reader.W0()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Checked in order name, language, forced, so only the first absent one is reported.
        if (name == null) {
            throw c_2.o("name", "name", reader)
        } else if (language == null) {
            throw c_2.o("language", "language", reader)
        } else if (forced == null) {
            throw c_2.o("forced", "forced", reader)
        }

        return SubtitleRendition(
                name = name,
                language = language,
                forced = forced,
                role = role)
    }

    /**
     * All four keys are always written, role included when it is null.
     */
    override fun toJson(writer: JsonWriter, value: SubtitleRendition?) = when (value) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.q()
            writer.U("name")
            stringAdapter.toJson(writer, value.name)
            writer.U("language")
            stringAdapter.toJson(writer, value.language)
            writer.U("forced")
            booleanAdapter.toJson(writer, value.forced)
            writer.U("role")
            nullableSubtitleRoleAdapter.toJson(writer, value.role)
            writer.D()
        }
    }
}
