/*
 * Converts ButtonComponent to and from a JSON object with type, data and refresh, using Moshi
 * adapters resolved at construction. Reading skips unknown keys, rejects a null or missing type or
 * data, and tracks only refresh in the mask. With refresh present the constructor is called
 * directly; otherwise the reflected defaults constructor lets refresh fall back to null. Writing
 * emits the three keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.ButtonComponentModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "data",
            "refresh")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val dataAdapter: JsonAdapter<ButtonComponentModel> =
            moshi.adapter<ButtonComponentModel>(ButtonComponentModel::class.java, emptySet(),
            "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter<Updates?>(Updates::class.java,
            emptySet(), "refresh")

    @Volatile
    private var constructorRef: Constructor<ButtonComponent>? = null

    override fun fromJson(reader: JsonReader): ButtonComponent {
        // Only bit 2, the refresh parameter's position, is ever cleared; a set bit makes the
        // synthetic constructor use that parameter's default.
        var _mask0 = -1
        reader.beginObject()

        var type: String? = null
        var data_: ButtonComponentModel? = null
        var refresh: Updates? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = typeAdapter.fromJson(reader)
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
                    // Runs for a JSON null too, so refresh: null counts as present and avoids the
                    // reflective branch.
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

            }
        }
        reader.endObject()
        // For example, JSON without refresh leaves the mask at -1, which is not 0xfffffffb, so the
        // reflective branch runs.
        if (_mask0 == 0xfffffffb.toInt()) {
            return ButtonComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh
            )
        } else {
            // The looked-up signature is String, ButtonComponentModel, Updates, the int mask and
            // the marker, with no tags parameter.
            val localConstructor: Constructor<ButtonComponent> =
                    this.constructorRef ?:
                    ButtonComponent::class.java.getDeclaredConstructor(String::class.java,
                    ButtonComponentModel::class.java, Updates::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // type and data are checked for absence only here, after endObject, so a missing one
            // is reported once the whole object has been consumed.
            return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type",
                    reader), data_ ?: throw Util.missingProperty("data_", "data", reader), refresh,
                    _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ButtonComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("refresh")
        refreshAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces GeneratedJsonAdapter(ButtonComponent), since the replacement covers the whole
        // literal.
        return "ButtonComponent".replace("ButtonComponent", "GeneratedJsonAdapter(ButtonComponent)")
    }
}
