/*
 * Converts BadgeComponent to and from JSON through Moshi, using per-field adapters built once in
 * the constructor. fromJson accepts keys in any order and ignores unknown ones. type and data are
 * required, and refresh, the only defaulted property, decides through the mask which constructor
 * is called. toJson writes type, data and refresh in that order and rejects a null value.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.BadgeComponentModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BadgeComponentJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeComponent>() {
    /**
     * Branch numbers in fromJson are positions in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val badgeComponentModelAdapter: JsonAdapter<BadgeComponentModel> = moshi.adapter<BadgeComponentModel>(BadgeComponentModel::class.java,
            emptySet(), "data")

    private val updatesAdapter: JsonAdapter<Updates?> = moshi.adapter<Updates?>(Updates::class.java,
            emptySet(), "refresh")

    /**
     * Filled by the first reflective lookup and reused by later calls that lack a refresh key.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeComponent>? = null

    override fun fromJson(reader: JsonReader): BadgeComponent {
        var type: String? = null
        var data: BadgeComponentModel? = null
        var refresh: Updates? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // A data value that is JSON null fails here, while a missing data key fails
                    // only when the object is built.
                    data = badgeComponentModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    refresh = updatesAdapter.fromJson(reader)
                    // Because refresh is the only parameter with a default, assigning -5 directly
                    // gives the same mask as clearing bit 2 (value 4) from -1.
                    mask = -5
                }
            }
        }
        reader.endObject()
        // The mask is either -1 or -5, and -1 means refresh was absent, so the synthetic
        // constructor supplies its default, null.
        return if (mask == -5) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            BadgeComponent(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    data = data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh = refresh
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = constructorRef ?: BadgeComponent::class.java.getDeclaredConstructor(String::class.java, BadgeComponentModel::class.java, Updates::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also{
                constructorRef=it
            }
            // Argument order must match the looked-up signature: the three properties, then the
            // mask, then a null DefaultConstructorMarker.
            constructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh,
                    mask, // mask
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BadgeComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        badgeComponentModelAdapter.toJson(writer, value.data)
        writer.name("refresh")
        updatesAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    /**
     * 36 is the length of "GeneratedJsonAdapter(BadgeComponent)": 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BadgeComponent").append(')')
    }
}
