/*
 * Reads and writes EventEdgeExtras as a JSON object with the single integer key maxQueueSize,
 * using Moshi's int adapter. fromJson records in mask0 whether the key was seen and, if it was
 * not, builds the object through a cached reflective constructor so the property's declared
 * default applies.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventEdgeExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventEdgeExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maxQueueSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "maxQueueSize")

    @Volatile
    private var constructorRef: Constructor<EventEdgeExtras>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("EventEdgeExtras").append(')')
        }

    override fun fromJson(reader: JsonReader): EventEdgeExtras {
        reader.beginObject()
        // 0 is only a placeholder: when the key is missing the mask bit stays set and the
        // constructor uses the default instead of this value.
        var maxQueueSize: Int? = 0
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, while any other key is skipped together with its value.
                0 -> {
                    // maxQueueSize
                    maxQueueSize = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("maxQueueSize", "maxQueueSize", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, which differs from 0xfffffffe, so the else branch passes
        // 0 with mask -1; {"maxQueueSize": 5} clears bit 0 and calls the constructor directly with
        // 5.
        return if (mask0 == 0xfffffffe.toInt()) {
            EventEdgeExtras(
                    maxQueueSize = maxQueueSize!!
            )
        } else {
            val localConstructor: Constructor<EventEdgeExtras> =
                    constructorRef ?: EventEdgeExtras::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    maxQueueSize,
                    mask0, //mask0
                    null //DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventEdgeExtras?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("maxQueueSize")
        intAdapter.toJson(writer, value.maxQueueSize)
        writer.endObject()
    }
}
