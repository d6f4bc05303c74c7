/*
 * Converts AdPodData to and from a JSON object with two int properties, either of which may be
 * absent. fromJson records which properties it saw in a bitmask; when both were present it calls
 * the primary constructor, otherwise it calls, through reflection, the constructor Kotlin creates
 * for default arguments, so missing properties take AdPodData's declared defaults. toJson always
 * writes both properties.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AdPodDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdPodData>() {

    @Volatile
    private var constructorRef: Constructor<AdPodData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "plannedLength", "plannedSlotCount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "plannedLength")

    override fun fromJson(reader: JsonReader): AdPodData {
        reader.beginObject()
        var plannedLength: Int? = 0
        var plannedSlotCount: Int? = 0
        // Bit 0 stands for plannedLength, bit 1 for plannedSlotCount; a set bit means that
        // parameter takes its default, and -1 starts with every bit set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    plannedLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "plannedLength", "plannedLength", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    plannedSlotCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "plannedSlotCount", "plannedSlotCount", reader
                    )
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Both properties were read, so no constructor defaults are needed
        if (mask == -4) {

            // -1 with bits 0 and 1 cleared equals -4; the !! cannot fail because neither variable
            // is ever assigned null.
            return AdPodData(
                plannedLength!!, plannedSlotCount!!
            )
        } else {
            val localConstructor: Constructor<AdPodData> = this.constructorRef ?: AdPodData::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // Example: only plannedLength present leaves mask at -2, so bit 1 makes
            // plannedSlotCount use its default while plannedLength comes from the JSON; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                plannedLength,
                plannedSlotCount,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdPodData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("plannedLength")
        intAdapter.toJson(writer, value.plannedLength)
        writer.name("plannedSlotCount")
        intAdapter.toJson(writer, value.plannedSlotCount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdPodData)"
    }
}
