/*
 * Reads and writes SessionIdentity as a JSON object with one required string key, id, through a
 * String adapter taken from Moshi when this adapter is built.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionIdentityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionIdentity>() {
    /**
     * Unknown keys map to -1 and are skipped along with their values; id maps to 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A null id throws at once, a missing id throws after endObject, and a repeated id keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): SessionIdentity {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
    		    0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SessionIdentity(
            id = id ?: throw Util.missingProperty("id", "id", reader))
    }

    /**
     * Refuses null values rather than writing JSON null, and writes only the id key.
     */
    override fun toJson(writer: JsonWriter, value_: SessionIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The label is 21 + 15 + 1 = 37 characters, the builder's initial capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SessionIdentity").append(')')
    }
}
