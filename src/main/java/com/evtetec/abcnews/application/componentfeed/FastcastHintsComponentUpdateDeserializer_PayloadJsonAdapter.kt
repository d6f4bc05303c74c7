/*
 * Reads and writes Payload as a JSON object with the keys snapshotId and hints. fromJson walks the
 * object once, matches names against options by index, skips unknown keys, and records in mask0
 * whether the defaulted snapshotId was seen. The mask then decides between calling Payload's
 * constructor directly and calling its synthetic defaults constructor by reflection. toJson always
 * writes both keys in the same order.
 */
package com.evtetec.abcnews.application.componentfeed

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class FastcastHintsComponentUpdateDeserializer_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FastcastHintsComponentUpdateDeserializer.Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("snapshotId", "hints")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "snapshotId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hints")

    @Volatile
    private var constructorRef: Constructor<FastcastHintsComponentUpdateDeserializer.Payload>? = null

    override fun fromJson(reader: JsonReader): FastcastHintsComponentUpdateDeserializer.Payload {
        var snapshotId: Long? = 0L
        // Each bit of mask0 set to 1 marks a parameter whose default should apply; bit 0 stands
        // for snapshotId, the only parameter with a default, and starts set because -1 has all
        // bits on.
        var mask0 = -1
        var hints: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for snapshotId throws instead of falling back to the
                    // default 0.
                    snapshotId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snapshotId",
                            "snapshotId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> hints = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hints", "hints",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"snapshotId":7,"hints":["a"]} the mask equals 0xfffffffe and the plain constructor
        // runs; for {"hints":["a"]} it stays -1, so the reflective path passes bit 0 set and the
        // constructor puts 0 in place of the 0L placeholder.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FastcastHintsComponentUpdateDeserializer.Payload(
                snapshotId!!,
                hints ?: throw Util.missingProperty("hints", "hints", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FastcastHintsComponentUpdateDeserializer.Payload> =
                this.constructorRef ?:
                        (FastcastHintsComponentUpdateDeserializer.Payload::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER))
                .also { constructorRef = it }
            localConstructor.newInstance(
                snapshotId,
                hints ?: throw Util.missingProperty("hints", "hints", reader),
                mask0,
                null
                                        )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FastcastHintsComponentUpdateDeserializer.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("snapshotId")
        longAdapter.toJson(writer, value_.snapshotId)
        writer.name("hints")
        listOfStringAdapter.toJson(writer, value_.hints)
        writer.endObject()
    }

    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("FastcastHintsComponentUpdateDeserializer.Payload").append(')')
    }
}
