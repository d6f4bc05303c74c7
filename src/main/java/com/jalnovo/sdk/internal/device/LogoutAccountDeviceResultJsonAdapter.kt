/*
 * Converts a LogoutAccountDeviceResult to and from a JSON object holding one boolean field,
 * "accepted". fromJson reads fields in any order, skips unknown ones, and requires "accepted" to
 * be present and non-null, while toJson writes exactly that one field.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LogoutAccountDeviceResult].
 */
internal class LogoutAccountDeviceResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<LogoutAccountDeviceResult>() {
    /**
     * Names matched by selectName: "accepted" gives index 0 and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accepted")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "accepted")

    override fun toJson(writer: JsonWriter, value: LogoutAccountDeviceResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accepted")
        booleanAdapter.toJson(writer, value.accepted)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LogoutAccountDeviceResult {
        var accepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which differs from the key
                // being absent; that case fails after the loop with missingProperty.
                0 -> accepted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accepted", "accepted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutAccountDeviceResult(
                accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
        )
    }

    /**
     * The capacity 47 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 25 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LogoutAccountDeviceResult").append(')')
    }
}
