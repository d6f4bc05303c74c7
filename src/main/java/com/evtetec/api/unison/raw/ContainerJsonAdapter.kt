/*
 * Reads and writes a Container as a JSON object with a required string id and an optional string
 * type. Unknown keys are skipped, and the read values go straight to the constructor, with no
 * bitmask or reflective path.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for Container.
 */
internal class ContainerJsonAdapter(moshi: Moshi) : JsonAdapter<Container>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Container? {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null id fails here at once through unexpectedNull, while a
                    // missing id is caught after the loop by missingProperty; both errors name the
                    // property and take the reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                // When type is absent or null it stays null, and a repeated key keeps the last
                // value read.
                1 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Container(
            id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            type
        )
    }

    override fun toJson(writer: JsonWriter, value_: Container?) {
        // Only a non-null Container can be written; wrap this adapter in nullSafe() to accept
        // null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 31 matches "GeneratedJsonAdapter(Container)": 21 + 9 + 1 characters.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Container").append(')')
            .toString()
    }
}
