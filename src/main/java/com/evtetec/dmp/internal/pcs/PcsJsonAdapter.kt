/*
 * Converts a Pcs to and from a JSON object with two keys, passing each value to the adapter that
 * Moshi supplies for NveConfig or DmpConfig. fromJson reads keys in any order and skips unknown
 * ones, then builds the Pcs after the object closes. toJson always writes both keys in a fixed
 * order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PcsJsonAdapter(moshi: Moshi) : JsonAdapter<Pcs>() {
    /**
     * Each index returned by selectName matches a branch in fromJson: 0 is "nve" and 1 is
     * "dmp-android". toJson must also write "dmp-android" so that its output reads back into dmp.
     */
    private val options = JsonReader.Options.of("nve", "dmp-android")

    private val nveAdapter = moshi.adapter<NveConfig>(NveConfig::class.java, emptySet(), "nve")

    private val dmpAdapter = moshi.adapter<DmpConfig>(DmpConfig::class.java, emptySet(), "dmp")

    /**
     * Both fields are optional, so an absent key leaves that field null. A repeated key overwrites
     * the value read earlier.
     */
    override fun fromJson(reader: JsonReader): Pcs {
        var nve: NveConfig? = null
        var dmp: DmpConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nve = nveAdapter.fromJson(reader)
                }
                1 -> {
                    dmp = dmpAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pcs(
            nve,
            dmp
        )
    }

    override fun toJson(writer: JsonWriter, value: Pcs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nve")
        nveAdapter.toJson(writer, value.nve)
        writer.name("dmp-android")
        dmpAdapter.toJson(writer, value.dmp)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(25)
        .append("GeneratedJsonAdapter(")
        .append("Pcs")
        .append(')')
        .toString()
}
