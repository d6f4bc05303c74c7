/*
 * Converts AdSlotComponent to and from JSON with Moshi, delegating each field to an adapter
 * obtained once at construction. fromJson reads keys in any order, skips unknown ones, and records
 * in a bit mask which defaulted properties (refresh, tags) were present. That mask decides whether
 * the plain constructor or Kotlin's synthetic defaults constructor builds the result. toJson
 * writes all four keys in declaration order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AdSlotComponentJsonAdapter(moshi: Moshi) : JsonAdapter<AdSlotComponent>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 3 must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val adSlotAdapter: JsonAdapter<AdSlot> = moshi.adapter<AdSlot>(AdSlot::class.java,
        emptySet(), "data")

    private val updatesAdapter: JsonAdapter<Updates?> = moshi.adapter<Updates?>(Updates::class.java,
        emptySet(), "refresh")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Looked up by reflection the first time a defaulted property is missing, then reused; it is
     * volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AdSlotComponent>? = null

    override fun fromJson(reader: JsonReader): AdSlotComponent {
        var type: String? = null
        var data: AdSlot? = null
        var refresh: Updates? = null
        var tags: List<String>? = null
        reader.beginObject()
        // Starts with every bit set; bit 2 (refresh) and bit 3 (tags) are cleared when their keys
        // appear, matching their parameter positions in the constructor.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails at once, while a missing
                    // key is only reported after the object ends.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    data = adSlotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    refresh = updatesAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // With both keys present, -1 with bits 2 and 3 cleared is -13, so tags is known to be
        // non-null and the direct constructor is used.
        return if (mask == -13) {
            // All parameters with defaults are set, invoke the constructor directly
            AdSlotComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh,
                    tags = tags!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = constructorRef ?: AdSlotComponent::class.java.getDeclaredConstructor(
                    String::class.java, AdSlot::class.java, Updates::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{
                constructorRef=it
            }
            // In the synthetic constructor a set bit makes that parameter take its default, so a
            // missing tags key yields an empty list; type and data have no defaults, so their bits
            // have no effect.
            constructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh,
                    tags,
                    mask,
                    null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSlotComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        adSlotAdapter.toJson(writer, value.data)
        writer.name("refresh")
        updatesAdapter.toJson(writer, value.refresh)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(AdSlotComponent)": 21 plus 15 plus
     * 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdSlotComponent").append(')')
    }
}
