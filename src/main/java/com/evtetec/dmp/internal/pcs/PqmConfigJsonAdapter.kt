/*
 * Converts a PqmConfig to and from a JSON object with a single required "document" key, whose
 * value Moshi's PqmDocument adapter reads and writes. fromJson skips unknown keys. It reports a
 * JSON null and a missing key through two separate exceptions.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PqmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PqmConfig>() {
    private val options = JsonReader.Options.of("document")

    private val documentAdapter = moshi.adapter<PqmDocument>(PqmDocument::class.java, emptySet(),
        "document")

    override fun fromJson(reader: JsonReader): PqmConfig {
        var document: PqmDocument? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result fails at once with unexpectedNull. This stops a JSON null from
                    // passing as a missing key.
                    document = documentAdapter.fromJson(reader)
                    if (document == null) {
                        throw Util.unexpectedNull("document", "document", reader)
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
        // If no "document" key appeared in the object, the local is still null, and
        // missingProperty is thrown after the whole object has been consumed.
        return PqmConfig(
            document
                ?: throw Util.missingProperty("document", "document", reader)
        )
    }

    /**
     * A null PqmConfig is rejected, so callers that need to write null have to wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PqmConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        documentAdapter.toJson(writer, value.document)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31)
        .append("GeneratedJsonAdapter(")
        .append("PqmConfig")
        .append(')')
        .toString()
}
