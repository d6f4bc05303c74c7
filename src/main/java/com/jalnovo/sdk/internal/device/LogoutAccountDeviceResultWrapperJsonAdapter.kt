/*
 * Converts a LogoutAccountDeviceResultWrapper to and from a JSON object whose single field
 * "logoutAccountDevice" holds a nested result object. The nested value is handed to the
 * LogoutAccountDeviceResult adapter obtained from Moshi, so the full response shape is handled by
 * chaining the two adapters. Unknown fields are skipped, and the one known field must appear with
 * a non-null value.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LogoutAccountDeviceResultWrapper].
 */
internal class LogoutAccountDeviceResultWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<LogoutAccountDeviceResultWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logoutAccountDevice")

    /**
     * Looked up once for each adapter instance; Moshi uses the last argument as the field name in
     * its error messages.
     */
    private val logoutAccountDeviceResultAdapter: JsonAdapter<LogoutAccountDeviceResult> =
            moshi.adapter(LogoutAccountDeviceResult::class.java, emptySet(),
            "logoutAccountDevice")

    /**
     * A null wrapper is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LogoutAccountDeviceResultWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoutAccountDevice")
        logoutAccountDeviceResultAdapter.toJson(writer, value.logoutAccountDevice)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LogoutAccountDeviceResultWrapper {
        var logoutAccountDevice: LogoutAccountDeviceResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the nested adapter returns null for a JSON null, unexpectedNull reports the
                // field together with the reader's path.
                0 -> logoutAccountDevice = logoutAccountDeviceResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("logoutAccountDevice", "logoutAccountDevice",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, including nested objects or
                    // arrays, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutAccountDeviceResultWrapper(
                logoutAccountDevice = logoutAccountDevice ?: throw
                        Util.missingProperty("logoutAccountDevice", "logoutAccountDevice", reader)
        )
    }

    override fun toString(): String = buildString(54) {
        // The buffer size of 54 is 21 + 32 for the class name + 1.
        append("GeneratedJsonAdapter(").append("LogoutAccountDeviceResultWrapper").append(')')
    }
}
