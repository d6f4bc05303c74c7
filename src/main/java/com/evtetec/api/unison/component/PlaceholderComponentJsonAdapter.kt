/*
 * Converts PlaceholderComponent to and from a JSON object keyed type, data, refresh and tags,
 * passing each value to the Moshi adapter for its type. fromJson takes keys in any order, skips
 * unknown ones, and tracks in a bit mask which of the defaulted properties, refresh and tags,
 * appeared. With both present it calls the primary constructor. Otherwise it calls a reflected
 * defaults constructor cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PlaceholderComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<Placeholder> = moshi.adapter(Placeholder::class.java, emptySet(), "data")
    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java, emptySet(), "refresh")
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    @Volatile
    private var constructorRef: Constructor<PlaceholderComponent>? = null
    override fun fromJson(reader: JsonReader): PlaceholderComponent {
        var type: String? = null
        var data: Placeholder? = null
        var refresh: Updates? = null
        var tags: List<String>? = null
        // A set bit n asks the defaults constructor to use parameter n's declared default. Every
        // bit starts set, and each defaulted key that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == -13) {
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            // -1 and -5 and -9 gives -13, so reaching here means both refresh and tags were read.
            // A JSON null for tags already threw, which keeps this cast valid.
            return PlaceholderComponent(type, data, refresh, tags as List<String>)
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Example: with only refresh present the mask is -5 and bit 3 (value 8) is still set,
            // so tags gets its declared default. The two extra parameters are the int mask and
            // Kotlin's DefaultConstructorMarker.
            localConstructor = PlaceholderComponent::class.java.getDeclaredConstructor(String::class.java, Placeholder::class.java, Updates::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return localConstructor.newInstance(type, data, refresh, tags, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlaceholderComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("refresh")
        refreshAdapter.toJson(writer, value_.refresh)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlaceholderComponent").append(')')
    }
}
