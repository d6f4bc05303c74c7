/*
 * Converts UserPreferencesResponse to and from JSON holding one key, experiments, whose object is
 * read and written by the Experiments adapter from Moshi. With a single parameter, the mask has
 * one meaningful bit. If the key arrived, the constructor is called directly. Otherwise the cached
 * synthetic defaults constructor receives null and the mask, so the parameter's default applies.
 */
package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserPreferencesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreferencesResponse>() {
    /**
     * Only experiments is recognised; every other key, at any position, is skipped along with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("experiments")

    private val experimentsAdapter: JsonAdapter<Experiments> = moshi.adapter(Experiments::class.java,
        emptySet(), "experiments")

    @Volatile
    private var constructorCache: Constructor<UserPreferencesResponse>? = null

    override fun fromJson(reader: JsonReader): UserPreferencesResponse {
        var experiments: Experiments? = null
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    experiments = experimentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "experiments", "experiments", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe is -1 with bit 0 cleared, which is the result once experiments has been read.
        // An empty object {} keeps the mask at -1 and takes the reflective path.
        if (constructorMask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserPreferencesResponse(
                experiments = experiments as Experiments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache
                    ?: UserPreferencesResponse::class.java.getDeclaredConstructor(
                    Experiments::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorCache = it }
            // Passes null for experiments with bit 0 set, so the constructor substitutes its
            // default; the lookup above runs only until the cache is filled.
            return localConstructor.newInstance(experiments, constructorMask, null)
        }
    }

    fun writeUserPreferencesResponse(writer: JsonWriter, value_: UserPreferencesResponse?) {
        // Nulls are rejected here; toJson below forwards to this method unchanged.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiments")
        experimentsAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPreferencesResponse)"

    override fun toJson(writer: JsonWriter, value: UserPreferencesResponse?) =
        writeUserPreferencesResponse(writer, value)
}
