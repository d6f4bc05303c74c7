/*
 * Converts a CapabilityResponse to and from a JSON object holding one "capability" key, and hands
 * the value to Moshi's adapter for the Capability enum. fromJson walks every key, keeps the value
 * of the last "capability" it sees and skips all other keys. toJson always writes that single key.
 */
package com.jalnovo.sdk.media.drm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "LocalVariableName",
    "FunctionName",
    "LongMethod",
)
public class CapabilityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CapabilityResponse>() {
    /**
     * selectName maps "capability" to 0 and any other name to -1, which are the two cases handled
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("capability")

    private val capabilityAdapter: JsonAdapter<Capability> =
        moshi.adapter(Capability::class.java, emptySet(), "capability")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CapabilityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CapabilityResponse {
        var capability: Capability? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, so it is never treated the same as an
                    // absent key.
                    capability =
                        capabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "capability",
                            "capability",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a "capability" key fails only after endObject, for example {} or
        // {"x":1}.
        return CapabilityResponse(
            capability = capability ?: throw Util.missingProperty("capability", "capability", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CapabilityResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capability")
        capabilityAdapter.toJson(writer, value_.capability)
        writer.endObject()
    }
}
