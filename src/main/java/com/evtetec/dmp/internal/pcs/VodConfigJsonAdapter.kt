/*
 * Converts a VodConfig to and from a JSON object with one required "slugDuration" key. Moshi's
 * SlugDuration adapter reads and writes the value. fromJson skips unknown names, and it fails
 * separately for an explicit null and for a missing key. toJson rejects a null VodConfig.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlugDuration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VodConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VodConfig>() {
    private val options = JsonReader.Options.of("slugDuration")

    private val slugDurationAdapter = moshi.adapter<SlugDuration>(SlugDuration::class.java,
        emptySet(),
        "slugDuration")

    override fun fromJson(reader: JsonReader): VodConfig {
        var slugDuration: SlugDuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull, so
                    // missingProperty below only fires when the key never appears.
                    slugDuration = slugDurationAdapter.fromJson(reader)
                    if (slugDuration == null) {
                        throw Util.unexpectedNull("slugDuration", "slugDuration", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"slugDuration":…} builds a VodConfig. {} reaches this line with a null local
        // and throws missingProperty once the object has been closed.
        return VodConfig(
            slugDuration
                ?: throw Util.missingProperty("slugDuration", "slugDuration", reader)
        )
    }

    /**
     * The write order is the single key, so any output of toJson parses back through fromJson's
     * option 0.
     */
    override fun toJson(writer: JsonWriter, value: VodConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slugDuration")
        slugDurationAdapter.toJson(writer, value.slugDuration)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31)
        .append("GeneratedJsonAdapter(")
        .append("VodConfig")
        .append(')')
        .toString()
}
