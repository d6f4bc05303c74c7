/*
 * Converts BalanceOfPowerComponent to and from a JSON object with the keys type, data, refresh and
 * tags, handing each value to an adapter resolved from Moshi when this adapter is built. fromJson
 * reads keys in any order, skips unknown ones, rejects a null or missing type or data, and records
 * in a bit mask which of refresh and tags appeared. When both appeared it calls the constructor
 * directly; otherwise it reflectively calls the synthetic defaults constructor cached in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.BalanceOfPower
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceOfPowerComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceOfPowerComponent>() {
    /**
     * selectName returns the index of the matching name in this list, or -1, so the order here
     * must match the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "data",
            "refresh",
            "tags")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val dataAdapter: JsonAdapter<BalanceOfPower> =
            moshi.adapter<BalanceOfPower>(BalanceOfPower::class.java, emptySet(), "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter<Updates?>(Updates::class.java,
            emptySet(), "refresh")

    private val tagsAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<BalanceOfPowerComponent>? = null

    override fun fromJson(reader: JsonReader): BalanceOfPowerComponent {
        // Starts with every bit set; bit 2 is cleared when refresh is read and bit 3 when tags is
        // read, matching their constructor parameter positions, and a bit left set tells the
        // synthetic constructor to use that parameter's default.
        var _mask0 = -1
        reader.beginObject()

        var type: String? = null
        var data_: BalanceOfPower? = null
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
                    // Cleared even when the JSON value is null, so an explicit null is passed on
                    // rather than replaced by the default.
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }

            }
        }
        reader.endObject()
        // Equals 0xfffffff3 only when bits 2 and 3 are both cleared; for example, JSON with tags
        // but no refresh leaves 0xfffffff7 and takes the reflective branch.
        if (_mask0 == 0xfffffff3.toInt()) {
            return BalanceOfPowerComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh,
                    tags = tags!!
            )
        } else {
            val localConstructor: Constructor<BalanceOfPowerComponent> =
                    this.constructorRef ?:
                    BalanceOfPowerComponent::class.java.getDeclaredConstructor(String::class.java,
                    BalanceOfPower::class.java, Updates::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type",
                    reader), data_ ?: throw Util.missingProperty("data_", "data", reader),
                    refresh, tags,
                    _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BalanceOfPowerComponent?) {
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
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String {
        // Replacing the whole literal yields GeneratedJsonAdapter(BalanceOfPowerComponent).
        return "BalanceOfPowerComponent".replace("BalanceOfPowerComponent", "GeneratedJsonAdapter(BalanceOfPowerComponent)")
    }
}
