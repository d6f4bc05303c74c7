/*
 * Converts ContentPackage to and from a JSON object whose required "identifier" string and
 * optional "name" string are each handled by a Moshi String adapter. Parsing walks the members in
 * any order, drops unknown ones, and checks for a missing identifier only after the object is
 * closed. Writing emits both members.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `ContentPackage` JSON adapter
 */
@Suppress("LocalVariableName")
internal class  ContentPackageJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPackage>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("identifier", "name")

    // delegate adapters
    private val identifierAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")
    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): ContentPackage {
        reader.beginObject()
        var identifier: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for "identifier" is refused at once, whereas "name" may be null
                // or absent and then reaches the constructor as null.
                0 -> identifier = identifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name": "a"} leaves identifier null and fails here with a missing-property
        // error, while {"identifier": "p1"} gives ContentPackage("p1", null).
        return ContentPackage(identifier ?: throw Util.missingProperty("identifier", "identifier", reader), name)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: ContentPackage?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("identifier")
        identifierAdapter.toJson(writer, value_.identifier)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContentPackage)"
}
