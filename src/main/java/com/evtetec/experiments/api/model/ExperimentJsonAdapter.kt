/*
 * Converts Experiment to and from JSON with the keys variantId and version, both optional on
 * input. A bit mask records which keys arrived. When both did, the constructor is called directly.
 * Otherwise the synthetic defaults constructor is invoked by reflection, so missing parameters
 * take their declared defaults. The reflective constructor is looked up once and cached.
 */
package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("variantId", "version")

    private val variantIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "variantId")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "version")

    /**
     * Volatile so that a cached constructor is visible across threads; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Experiment>? = null

    override fun fromJson(reader: JsonReader): Experiment {
        var variantId: String? = null
        var version: Int = 0
        // All bits start set. Bit 0 is cleared for variantId and bit 1 for version, and a bit
        // still set tells the synthetic constructor to use that parameter's default.
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    variantId = variantIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
                            "variantId", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                            reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with the low two bits cleared. For example, JSON holding only version
        // leaves the mask at 0xfffffffe with bit 0 set, so the reflective path runs.
        if (constructorMask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Experiment(
                variantId = variantId as String,
                version = version
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?: Experiment::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The arguments are the two values, the mask and a null marker. A missing variantId is
            // passed as null and replaced by its default inside the constructor.
            return localConstructor.newInstance(variantId, version, constructorMask, null)
        }
    }

    fun writeExperiment(writer: JsonWriter, value_: Experiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variantId")
        variantIdAdapter.toJson(writer, value_.variantId)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Experiment)"

    override fun toJson(writer: JsonWriter, value: Experiment?) = writeExperiment(writer, value)
}
