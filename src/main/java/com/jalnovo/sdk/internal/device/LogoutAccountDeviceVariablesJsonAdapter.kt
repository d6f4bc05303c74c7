/*
 * Converts LogoutAccountDeviceVariables to and from a JSON object with one field, "input", whose
 * value goes through the adapter Moshi supplies for LogoutAccountDeviceInput. Reading and writing
 * use the same key, so a written object reads back into the same shape.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LogoutAccountDeviceVariables].
 */
internal class LogoutAccountDeviceVariablesJsonAdapter(moshi: Moshi) :
        JsonAdapter<LogoutAccountDeviceVariables>() {
    private val options: JsonReader.Options = JsonReader.Options.of("input")

    private val logoutAccountDeviceInputAdapter: JsonAdapter<LogoutAccountDeviceInput> =
            moshi.adapter(LogoutAccountDeviceInput::class.java, emptySet(), "input")

    override fun toJson(writer: JsonWriter, value: LogoutAccountDeviceVariables?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        logoutAccountDeviceInputAdapter.toJson(writer, value.input)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LogoutAccountDeviceVariables {
        // Holds the parsed input until the object closes; if it is still null afterwards, the key
        // never appeared.
        var input: LogoutAccountDeviceInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "input" appears twice, the later value overwrites the earlier one.
                0 -> input = logoutAccountDeviceInputAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("input", "input", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction so the reader is left positioned after this object
        // for the caller.
        reader.endObject()
        return LogoutAccountDeviceVariables(
                input = input ?: throw Util.missingProperty("input", "input", reader)
        )
    }

    /**
     * The buffer size of 50 is 21 + 28 for the class name + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LogoutAccountDeviceVariables").append(')')
    }
}
