/*
 * Converts a PqmDocument to and from a JSON object whose one required key, "pqmGroupID", holds an
 * integer. fromJson collects the value while skipping unknown keys. It fails if the value is null
 * or the key never appears. toJson writes the key back unchanged.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PqmDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<PqmDocument>() {
    private val options = JsonReader.Options.of("pqmGroupID")

    /**
     * The adapter is requested for the primitive Int class, unlike the boxed type used for the
     * optional sizes in the playback adapters.
     */
    private val pqmGroupIdAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "pqmGroupID")

    override fun fromJson(reader: JsonReader): PqmDocument {
        var pqmGroupID: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example, {"pqmGroupID":7,"other":true} sets 7 here, skips "other", and
                    // returns PqmDocument(7).
                    pqmGroupID = pqmGroupIdAdapter.fromJson(reader)
                    if (pqmGroupID == null) {
                        throw Util.unexpectedNull("pqmGroupID", "pqmGroupID", reader)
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
        // The field is only null at this point if the key was absent. An explicit null was already
        // rejected inside the loop.
        return PqmDocument(
            pqmGroupID
                ?: throw Util.missingProperty("pqmGroupID", "pqmGroupID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PqmDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pqmGroupID")
        pqmGroupIdAdapter.toJson(writer, value.pqmGroupID)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(")
        .append("PqmDocument")
        .append(')')
        .toString()
}
