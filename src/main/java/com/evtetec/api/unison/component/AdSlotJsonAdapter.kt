/*
 * Reads and writes AdSlot JSON with Moshi. Keys are matched by their position in options, unknown
 * keys are skipped, and a bit mask tracks which of the four defaulted properties appeared. When
 * all four appear the plain constructor is called; otherwise the cached synthetic defaults
 * constructor fills the gaps. toJson writes the short keys "ap" and "style", so its output reads
 * back through fromJson.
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

class AdSlotJsonAdapter(moshi: Moshi) : JsonAdapter<AdSlot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "pathSuffix", "parameters", "ap", "style")

    /**
     * Uses the primitive int type; a JSON null index fails with unexpectedNull rather than
     * becoming zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "index")

    /**
     * Shared by pathSuffix, ap and style; the "pathSuffix" name passed here only labels Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "pathSuffix")

    /**
     * Requested as MutableMap so that the type is java.util.Map, the same parameter type the
     * reflective constructor lookup names.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "parameters")

    @Volatile
    private var constructorRef: Constructor<AdSlot>? = null

    override fun fromJson(reader: JsonReader): AdSlot {
        var index: Int? = null
        var pathSuffix: String? = null
        var parameters: Map<String, String>? = null
        var ap: String? = null
        var style: String? = null
        reader.beginObject()
        // Bits 1 to 4 stand for pathSuffix, parameters, ap and style; index at bit 0 has no
        // default and never clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                }
                1 -> {
                    pathSuffix = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A null map is rejected, while a missing "parameters" key falls back to an
                    // empty map.
                    parameters = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    ap = stringAdapter.fromJson(reader)

                    mask = mask and 8.inv()
                }
                4 -> {
                    style = stringAdapter.fromJson(reader)

                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing 2, 4, 8 and 16 from -1 leaves -1 minus 30, which is -31, so parameters!! cannot
        // fail here.
        return if (mask == -31) {
            // All parameters with defaults are set, invoke the constructor directly
            AdSlot(
                    index = index ?: throw Util.missingProperty("index", "index", reader),
                    pathSuffix = pathSuffix,
                    parameters = parameters!!,
                    adProfile = ap,
                    adStyle = style
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = constructorRef ?: AdSlot::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, MutableMap::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { constructorRef = it }
            // For example, JSON with only "index" keeps mask at -1, so every defaulted parameter
            // takes its default: null strings and an empty map.
            constructor.newInstance(
                    index ?: throw Util.missingProperty("index", "index", reader),
                    pathSuffix,
                    parameters,
                    ap,
                    style,
                    mask, // mask
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSlot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("pathSuffix")
        stringAdapter.toJson(writer, value.pathSuffix)
        writer.name("parameters")
        mapAdapter.toJson(writer, value.parameters)
        writer.name("ap")
        stringAdapter.toJson(writer, value.adProfile)
        writer.name("style")
        stringAdapter.toJson(writer, value.adStyle)
        writer.endObject()
    }

    /**
     * 28 is the length of "GeneratedJsonAdapter(AdSlot)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdSlot").append(')')
    }
}
