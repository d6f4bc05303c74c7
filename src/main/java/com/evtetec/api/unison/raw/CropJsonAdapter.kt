/*
 * Converts Crop to and from a JSON object with optional "name" and "url" strings and an optional
 * nested "size" object. Both strings share one String adapter, and the size value is delegated to
 * whatever Moshi adapter is registered for Size. Parsing accepts members in any order and raises
 * no missing-property error for absent ones. Writing emits all three in a fixed order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * `Crop` JSON adapter
 */
@Suppress("LocalVariableName")
internal class CropJsonAdapter(moshi: Moshi) : JsonAdapter<Crop>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("name", "url", "size")

    // delegate adapters
    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val sizeAdapter = moshi.adapter<Size>(Size::class.java, emptySet(), "size")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Crop {
        reader.beginObject()
        var name: String? = null
        var url: String? = null
        var size: Size? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                // The url value is read through nameAdapter, the same String adapter used for
                // name.
                1 -> url = nameAdapter.fromJson(reader)
                2 -> size = sizeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url": "u"} yields Crop(null, "u", null), since keys that never appear leave
        // their variables null.
        return Crop(name, url, size)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Crop?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("url")
        nameAdapter.toJson(writer, value_.url)
        writer.name("size")
        sizeAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Crop)"
}
