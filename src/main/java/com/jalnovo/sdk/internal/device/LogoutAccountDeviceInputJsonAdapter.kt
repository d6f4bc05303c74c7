/*
 * Converts the input object for logging out an account's device to and from JSON. The object
 * carries one required string, deviceGrant. Other keys are skipped, and a missing or null
 * deviceGrant throws.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutAccountDeviceInputJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutAccountDeviceInput>() {
    /**
     * Index 0 from selectName means deviceGrant; -1 means the key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceGrant")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
            "deviceGrant")

    /**
     * An empty object {} gets through the loop and then fails on the missing deviceGrant check
     * below.
     */
    override fun fromJson(reader: JsonReader): LogoutAccountDeviceInput {
        var deviceGrant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceGrant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceGrant",
                            "deviceGrant", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An empty string is accepted here; only absence or an explicit null is rejected.
        return LogoutAccountDeviceInput(
                deviceGrant = deviceGrant ?: throw Util.missingProperty("deviceGrant", "deviceGrant",
                        reader)
        )
    }

    /**
     * Passing a null object throws a NullPointerException, so a nullable input must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LogoutAccountDeviceInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceGrant")
        stringAdapter.toJson(writer, value_.deviceGrant)
        writer.endObject()
    }

    override fun toString(): String { 
        // Capacity 46 matches the string exactly: 21 + 24 + 1.
        return buildString(46) { 
            append("GeneratedJsonAdapter(").append("LogoutAccountDeviceInput").append(')')
        }
    }
}
