/*
 * Converts SubtitleRendition to and from a JSON object, using Moshi. fromJson branches on the
 * index that selectName returns. It reads name and language through one string adapter, forced
 * through a boolean adapter and role through a nullable enum adapter, and it skips unknown keys.
 * name, language and forced are required: a JSON null is rejected during the loop, and an absent
 * key fails after endObject. role may be absent or null. toJson writes all four keys in that
 * order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubtitleRenditionJsonAdapter(moshi: Moshi) : JsonAdapter<SubtitleRendition>() {
    /**
     * Positions map to the nested branches in fromJson: 0 is name, 1 is language, 2 is forced and
     * 3 is role.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "language", "forced", "role")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "forced")
    private val nullableSubtitleRoleAdapter: JsonAdapter<SubtitleRole?> = moshi.adapter(SubtitleRole::class.java, emptySet(), "role")

    override fun toString(): String {
        // 39 = 21 for the prefix + 17 for SubtitleRendition + 1 for the closing parenthesis.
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
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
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
                            if (forced == null) {
                                // An explicit null is reported here. A key that is missing
                                // entirely is reported later by missingProperty.
                                throw Util.unexpectedNull("forced", "forced", reader)
                            }
                        }
                    } else {
                        language = stringAdapter.fromJson(reader)
                        if (language == null) {
                            throw Util.unexpectedNull("language", "language", reader)
                        }
                    }
                } else {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The checks run in field order, so an object missing both name and forced reports name.
        // They also smart-cast the locals to non-null for the constructor.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (language == null) {
            throw Util.missingProperty("language", "language", reader)
        } else if (forced == null) {
            throw Util.missingProperty("forced", "forced", reader)
        }

        return SubtitleRendition(
                name = name,
                language = language,
                forced = forced,
                role = role)
    }

    override fun toJson(writer: JsonWriter, value: SubtitleRendition?) {
        when (value) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("language")
            stringAdapter.toJson(writer, value.language)
            writer.name("forced")
            booleanAdapter.toJson(writer, value.forced)
            writer.name("role")
            // role is written even when null. It is dropped or written as null according to the
            // writer's serializeNulls setting.
            nullableSubtitleRoleAdapter.toJson(writer, value.role)
            writer.endObject()
        }
    }
    }
}
