/*
 * Reads and writes ParagraphComponent as a JSON object with keys type, data and tags, handing each
 * value to an adapter taken from the Moshi instance. fromJson accepts keys in any order and skips
 * unknown ones. type and data are required, while tags may be absent but not null. When tags is
 * absent, the object is built through Kotlin's defaults constructor, which is found by reflection
 * and then cached.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.Paragraph
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ParagraphComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ParagraphComponent>() {
    /**
     * selectName returns an index into this list, so branches 0, 1 and 2 in fromJson must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "tags")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "type")

    private val dataAdapter: JsonAdapter<Paragraph> = moshi.adapter(Paragraph::class.java, kotlin.collections.emptySet(),
            "data")

    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), kotlin.collections.emptySet(), "tags")

    @Volatile
    private var constructorCache: Constructor<ParagraphComponent>? = null

    override fun fromJson(reader: JsonReader): ParagraphComponent {
        var type: String? = null
        var data_: Paragraph? = null
        var tags: List<String>? = null
        // All bits set means use every default; clearing bit 2 records that tags, the third
        // constructor parameter, was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, whereas an absent key is only reported
                // after the loop by missingProperty.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 cleared, which is true only when tags was read. For example,
        // an object without tags leaves mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ParagraphComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                    tags = tags!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ParagraphComponent> = this.constructorCache ?: ParagraphComponent::class.java.getDeclaredConstructor(String::class.java, Paragraph::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // type and data are checked before the call so that null never reaches non-null
            // parameters; tags is null only while bit 2 is set, so the constructor applies its own
            // default.
            localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data_ ?: throw Util.missingProperty("data_", "data", reader),
                    tags,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParagraphComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ParagraphComponent").append(')')
    }
}
