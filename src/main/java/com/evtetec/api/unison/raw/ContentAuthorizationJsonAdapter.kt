/*
 * Reads and writes a ContentAuthorization as a JSON object whose only recognised key is metering,
 * which is handed to the ContentMetering adapter from Moshi; any other key is skipped.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for ContentAuthorization.
 */
internal class ContentAuthorizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentAuthorization>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("metering")
    private val meteringAdapter: JsonAdapter<ContentMetering?> =
        moshi.adapter(ContentMetering::class.java, emptySet(), "metering")

    override fun fromJson(reader: JsonReader): ContentAuthorization? {
        reader.beginObject()
        var metering: ContentMetering? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing metering key leaves the value null; if the key appears more than once,
                // the last value wins.
                0 -> metering = meteringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentAuthorization(
            metering
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentAuthorization?) {
        // Writing requires a non-null value; wrap the adapter in nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("metering")
        meteringAdapter.toJson(writer, value_.metering)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the label's length: 21 + 20 + 1 characters.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("ContentAuthorization")
            .append(')').toString()
    }
}
