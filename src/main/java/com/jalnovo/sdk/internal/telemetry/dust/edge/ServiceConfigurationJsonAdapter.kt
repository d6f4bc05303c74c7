/*
 * Converts ServiceConfiguration to and from a JSON object with the keys "endpoint" and
 * "operationName", handing each value to a String adapter obtained from Moshi. fromJson walks the
 * object's keys by their index in the options table and builds the result only after endObject,
 * while toJson writes both keys in a fixed order.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class ServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceConfiguration>() {
    /**
     * The position of each name here is the index selectName returns, which the 0 and 1 branches
     * in fromJson rely on, so reordering the names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "operationName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endpoint")
    /**
     * This has the same String type as stringAdapter but is kept separate because operationName
     * accepts JSON null while endpoint does not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "operationName")

    override fun toJson(writer: JsonWriter, value_: ServiceConfiguration?) {
        // A null value throws instead of writing JSON null, so callers that need null output must
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.name("operationName")
        // A null operationName is written as an explicit JSON null rather than left out.
        nullableStringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ServiceConfiguration").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ServiceConfiguration {
        var endpoint: String? = null
        var operationName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1, and both the name and the value are skipped so the
                    // reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for endpoint fails here with unexpectedNull, which is a
                // separate error from a missing key.
                0 -> endpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint", "endpoint", reader)
                1 -> operationName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing endpoint key throws missingProperty, a missing operationName stays null, and a
        // duplicate key keeps the last value read.
        return ServiceConfiguration(
            endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
            operationName = operationName
        )
    }
}
