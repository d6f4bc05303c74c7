/*
 * Converts Experiments to and from JSON with the keys token and experiments, either of which may
 * be absent on input. Each key that is present clears its bit in a mask. If both bits are cleared,
 * the data class constructor is called directly. Otherwise its synthetic defaults constructor is
 * found by reflection once, cached, and called with the mask, so missing values fall back to the
 * empty token and the empty map. The experiments object is read through a Map adapter from Moshi
 * keyed by String.
 */
package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ExperimentsJsonAdapter(moshi: Moshi) : JsonAdapter<Experiments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "experiments")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Each map value is read as an Experiment, so an entry's fields follow the same rules as a
     * standalone Experiment.
     */
    private val experimentsAdapter: JsonAdapter<Map<String, Experiment>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Experiment::class.java), emptySet(), "experiments")

    @Volatile
    private var constructorCache: Constructor<Experiments>? = null

    override fun fromJson(reader: JsonReader): Experiments {
        var token: String? = null
        var experiments: Map<String, Experiment>? = null
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    // A key that is present but null fails here rather than taking the empty-map
                    // default; only an absent key gets the default.
                    experiments = experimentsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("experiments", "experiments", reader)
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

        // For example, {"token":"t"} clears only bit 0, leaving 0xfffffffd, so the reflective
        // constructor supplies emptyMap() for experiments.
        if (constructorMask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Experiments(
                token = token as String,
                experiments = experiments as Map<String, Experiment>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache
                    ?: Experiments::class.java.getDeclaredConstructor(String::class.java,
                            Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The null last argument fills the marker parameter that sets the synthetic
            // constructor apart.
            return localConstructor.newInstance(token, experiments, constructorMask, null)
        }
    }

    fun writeExperiments(writer: JsonWriter, value_: Experiments?) {
        // Writing always emits both keys, even when they hold the defaults.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("experiments")
        experimentsAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Experiments)"

    override fun toJson(writer: JsonWriter, value: Experiments?) = writeExperiments(writer, value)
}
