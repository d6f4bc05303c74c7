/*
 * Converts OsDeviceId to and from a JSON object with the keys "identifier" and "type" using Moshi.
 * Both fields are required: a JSON null fails at once, an absent key fails once the object ends,
 * and unknown keys are skipped. The type string goes through Moshi's enum adapter, which matches
 * the @Json names declared on OsDeviceIdType.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


internal class OsDeviceIdJsonAdapter(moshi: Moshi) : JsonAdapter<OsDeviceId>() {
    public override fun toString(): String {
        // Capacity 32 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 10
        // for "OsDeviceId" and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("OsDeviceId")
            append(')')
        }
    }

    /**
     * Index 0 is identifier and 1 is type, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifier", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identifier")

    private val osDeviceIdTypeAdapter: JsonAdapter<OsDeviceIdType> =
        moshi.adapter(OsDeviceIdType::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): OsDeviceId {
        var identifier: String? = null
        var type: OsDeviceIdType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "identifier", reader)

                // A type string that matches no @Json name fails inside the enum adapter rather
                // than mapping to Unknown.
                1 -> type = osDeviceIdTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        return OsDeviceId(
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OsDeviceId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, identifier first, with the type written as its @Json name
        // such as "android.drm.id".
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("type")
        osDeviceIdTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
