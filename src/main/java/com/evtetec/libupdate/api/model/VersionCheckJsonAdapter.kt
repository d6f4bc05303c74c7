/*
 * Reads and writes VersionCheck as a JSON object with three required strings: mandatory, suggested
 * and storeURL. One string adapter from Moshi handles all three. Reading matches each name to its
 * position in options, skips unknown keys, and throws when any of the three is null or still
 * missing once the object closes. Writing emits the three fields in a fixed order and rejects a
 * null value.
 */
package com.evtetec.libupdate.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [VersionCheck].
 */
class VersionCheckJsonAdapter(moshi: Moshi) : JsonAdapter<VersionCheck>() {
    /**
     * selectName returns the position here: 0 for mandatory, 1 for suggested and 2 for storeURL.
     * The when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mandatory", "suggested", "storeURL")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mandatory")

    override fun fromJson(reader: JsonReader): VersionCheck {
        reader.beginObject()
        // Each field stays null until its key is read. A repeated key overwrites the earlier
        // value, so the last one wins.
        var mandatory: String? = null
        var suggested: String? = null
        var storeURL: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull right away instead of being treated as
                    // absent.
                    mandatory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    continue
                }
                1 -> {
                    suggested = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggested", "suggested", reader)
                    continue
                }
                2 -> {
                    storeURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeURL", "storeURL", reader
                    )
                    continue
                }
                -1 -> {
                    // Drops an unknown key together with its value, so {"extra":1} alongside the
                    // three fields is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order. If suggested and storeURL are both missing, the
        // error names suggested.
        return VersionCheck(
            mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
            suggested = suggested ?: throw Util.missingProperty("suggested", "suggested", reader),
            storeURL = storeURL ?: throw Util.missingProperty("storeURL", "storeURL", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VersionCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mandatory")
        stringAdapter.toJson(writer, value_.mandatory)
        writer.name("suggested")
        stringAdapter.toJson(writer, value_.suggested)
        writer.name("storeURL")
        stringAdapter.toJson(writer, value_.storeURL)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionCheck)"
}
