/*
 * Reads and writes Entity as a JSON object in which both "id" and "type" are mandatory strings,
 * using one Moshi String adapter for the two. Parsing rejects a null for either member as soon as
 * it is read, and an absent member once the object is closed, skipping any other keys. Writing
 * emits id, then type.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `Entity` JSON adapter
 */
@Suppress("LocalVariableName")
internal class EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("id", "type")

    // delegate adapters
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Entity {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // type is read with idAdapter; a null here fails with the name "type" rather than
                // "id", since each call passes its own names.
                1 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id": "e1"} reaches this point with type null and fails on the second
        // missingProperty check.
        return Entity(id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Entity?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        idAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Entity)"
}
