/*
 * Reads and writes PhotoComponent as a JSON object with keys type, data, refresh and tags, handing
 * each value to an adapter taken from the Moshi instance. fromJson accepts keys in any order,
 * ignores unknown ones, and records in mask0 which of the two defaulted parameters arrived. It
 * calls the constructor directly only when both arrived; otherwise it uses Kotlin's defaults
 * constructor, looked up by reflection once and cached. type and data must be present and
 * non-null.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PhotoComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "type")

    private val dataAdapter: JsonAdapter<PhotoData> = moshi.adapter(PhotoData::class.java, kotlin.collections.emptySet(),
            "data")

    /**
     * refresh is nullable, so an explicit JSON null is accepted and stored rather than rejected.
     */
    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java, kotlin.collections.emptySet(), "refresh")

    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), kotlin.collections.emptySet(), "tags")

    @Volatile
    private var constructorCache: Constructor<PhotoComponent>? = null

    override fun fromJson(reader: JsonReader): PhotoComponent {
        // A set bit means use the default: bit 2 is refresh and bit 3 is tags, matching their
        // positions among the constructor parameters.
        var mask0 = -1
        var type: String? = null
        var data_: PhotoData? = null
        var refresh: Updates? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the default, which here is also null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared. For example, an object with only tags
        // present gives 0xfffffff7, so the reflective branch runs, and because bit 2 is still set,
        // refresh takes its default of null.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PhotoComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh,
                    tags = tags!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PhotoComponent> = this.constructorCache ?: PhotoComponent::class.java.getDeclaredConstructor(String::class.java, PhotoData::class.java, Updates::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Required values are checked before the reflective call; tags is null here only when
            // bit 3 is set, in which case the constructor substitutes emptyList().
            localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh,
                    tags,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PhotoComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("refresh")
        // Whether a null refresh produces a key depends on the writer's serializeNulls setting.
        refreshAdapter.toJson(writer, value_.refresh)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PhotoComponent").append(')')
    }
}
