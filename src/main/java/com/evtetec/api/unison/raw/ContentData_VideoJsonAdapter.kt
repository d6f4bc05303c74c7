/*
 * Converts between JSON objects with "id" and "type" strings and ContentData.Video instances
 * through Moshi. fromJson collects both values along with a bit mask that records which were
 * supplied. It then calls the ordinary constructor, or, when "type" is absent, a reflective
 * defaults constructor that is cached in constructorRef after its first lookup. toJson writes both
 * members back in a fixed order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `ContentData$Video` JSON adapter
 */
@Suppress("LocalVariableName")
internal class ContentData_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentData.Video>() {

    // synthetic defaults constructor, looked up lazily
    @Volatile
    private var constructorRef: Constructor<ContentData.Video>? = null

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("id", "type")

    // delegate adapters
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): ContentData.Video {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        // Each set bit marks a constructor parameter that should take its declared default. -1
        // sets every bit, and -3 (binary ...11111101) clears only bit 1, the bit for the second
        // parameter, type.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    // "type" was present, so its default is not needed
                    mask = -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when "type" was read, so the plain two-argument constructor is
        // enough and no reflection is used.
        if (mask == -3) {
            return ContentData.Video(id, type)
        }
        // let the synthetic constructor fill in defaults for missing properties
        val localConstructor = this.constructorRef
            ?: ContentData.Video::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing arguments are the mask and a null marker slot; with mask -1 the constructor
        // substitutes declared defaults for the parameters whose bits are set.
        return localConstructor.newInstance(id, type, mask, null)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: ContentData.Video?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContentData.Video)"
}
