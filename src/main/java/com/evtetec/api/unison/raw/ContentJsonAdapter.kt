/*
 * Reads and writes Content objects as JSON with a required "id" string and an optional "type"
 * string, delegating each value to a Moshi String adapter and skipping unrecognised keys. fromJson
 * builds the object only after the whole JSON object has been consumed, and toJson emits both
 * members in the same order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `Content` JSON adapter
 */
@Suppress("LocalVariableName")
internal class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("id", "type")

    // delegate adapters
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val typeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" fails immediately, reporting the property and
                // JSON names, while a null "type" is accepted as is.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "id" key is detected only here, after endObject, so an object lacking it is
        // still read to its closing brace before the error is raised.
        return Content(id ?: throw Util.missingProperty("id", "id", reader), type)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Content?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Content)"
}
