/*
 * Reads and writes BodyComponent as a JSON object holding type, data, refresh and tags, with each
 * value handled by a Moshi adapter resolved once per adapter instance. Reading accepts keys in any
 * order. A bit mask recording which optional keys appeared chooses between the plain constructor
 * and a reflective call to the defaults constructor. That call backs BodyComponent's refresh =
 * null and tags = emptyList() defaults.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BodyComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "data",
            "refresh",
            "tags")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val dataAdapter: JsonAdapter<Body> =
            moshi.adapter<Body>(Body::class.java, emptySet(), "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter<Updates?>(Updates::class.java,
            emptySet(), "refresh")

    private val tagsAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<BodyComponent>? = null

    override fun fromJson(reader: JsonReader): BodyComponent {
        var _mask0 = -1
        reader.beginObject()

        var type: String? = null
        var data_: Body? = null
        var refresh: Updates? = null
        var tags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // A JSON null for type fails here with unexpectedNull, while an absent key is
                    // reported after the object ends by missingProperty.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    data_ = dataAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    // tags rejects a JSON null before its bit is cleared, unlike refresh, whose
                    // null is kept.
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }

            }
        }
        reader.endObject()
        // For example, JSON with only type and data leaves the mask at -1, so the reflective
        // branch runs and BodyComponent receives refresh = null and tags = emptyList().
        if (_mask0 == 0xfffffff3.toInt()) {
            // tags!! cannot fail in this branch because bit 3 is cleared only after the null check
            // in case 3 passes.
            return BodyComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh,
                    tags = tags!!
            )
        } else {
            // Looks up the constructor taking the four properties plus the int mask and
            // DefaultConstructorMarker, and stores it in constructorRef for later calls.
            val localConstructor: Constructor<BodyComponent> =
                    this.constructorRef ?:
                    BodyComponent::class.java.getDeclaredConstructor(String::class.java,
                    Body::class.java, Updates::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type",
                    reader), data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh, tags,
                    _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BodyComponent?) {
        // This adapter does not accept null itself; callers holding a possibly null BodyComponent
        // need the nullSafe() wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order they were read in.
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("refresh")
        refreshAdapter.toJson(writer, value.refresh)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String {
        return "BodyComponent".replace("BodyComponent", "GeneratedJsonAdapter(BodyComponent)")
    }
}
