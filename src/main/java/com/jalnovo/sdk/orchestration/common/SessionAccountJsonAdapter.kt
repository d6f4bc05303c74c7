/*
 * Reads and writes SessionAccount as a JSON object holding one required string, id, using a String
 * adapter fetched from Moshi when this adapter is built.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SessionAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Throws on a null value instead of writing JSON null, so callers that need null support wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SessionAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The label is 21 + 14 + 1 = 36 characters, which matches the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SessionAccount").append(')')
    }

    /**
     * An explicit JSON null for id fails at once, while an absent id is caught only after the
     * object closes. Unknown keys are skipped, and a repeated id keeps the last value.
     */
    override fun fromJson(reader: JsonReader): SessionAccount {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
		        -1 -> {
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
        return SessionAccount(
            id = id
                ?: throw Util.missingProperty("id", "id", reader))
    }
}
