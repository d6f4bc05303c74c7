/*
 * Converts AiringLiveNowComponent to and from a JSON object with the keys type, data and refresh,
 * handing each value to an adapter obtained from the Moshi instance. fromJson requires type and
 * data to be present and non-null, lets refresh be absent or null, and skips unknown keys; when a
 * key repeats, its last value wins. A bit mask tracks whether refresh, the only defaulted
 * parameter, was read, and it chooses between direct construction and the reflective defaults
 * constructor cached in constructorRef.
 */
package com.evtetec.abcnews.cfa.model

import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiringLiveNowComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiringLiveNowComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val airingLiveNowAdapter: JsonAdapter<AiringLiveNow> = moshi.adapter(AiringLiveNow::class.java, emptySet(),
            "data")

    private val updatesAdapter: JsonAdapter<Updates> = moshi.adapter(Updates::class.java, emptySet(), "refresh")

    @Volatile
    private var constructorRef: Constructor<AiringLiveNowComponent>? = null

    override fun fromJson(reader: JsonReader): AiringLiveNowComponent {
        var type: String? = null
        var data: AiringLiveNow? = null
        var refresh: Updates? = null
        // Bit 2 stands for refresh, the third constructor parameter; -1 starts with every bit set,
        // meaning every default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> data = airingLiveNowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    // Unlike type and data, a JSON null is accepted here, and the key's presence
                    // alone clears bit 2, so the parsed value, null included, is used instead of
                    // the default.
                    refresh = updatesAdapter.fromJson(reader)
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
        // 0xfffffffb is -1 with only bit 2 cleared, so this holds exactly when refresh appeared;
        // with only type and data in the object the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AiringLiveNowComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AiringLiveNowComponent> = this.constructorRef ?:
                    (AiringLiveNowComponent::class.java.getDeclaredConstructor(String::class.java,
                    AiringLiveNow::class.java, Updates::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER))
                .also { constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with their
            // defaults, and the final null fills the marker parameter in its signature.
            localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                refresh,
                mask0,
                null
                                        )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AiringLiveNowComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        airingLiveNowAdapter.toJson(writer, value_.data)
        writer.name("refresh")
        updatesAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AiringLiveNowComponent").append(')')
    }
}
