/*
 * Reads and writes PullQuote as a JSON object with id, plaintext, attribution, title and headshot,
 * skipping unknown keys. Only plaintext is required. A JSON null for it throws while reading, and
 * a missing key throws after the object closes. The other four fields become null when they are
 * absent or null. The primary constructor is called directly because no field needs a default.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PullQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<PullQuote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plaintext", "attribution", "title", "headshot")
    /**
     * One nullable string adapter serves id, attribution and title. plaintext is read through
     * plaintextAdapter with its own null check.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val plaintextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "plaintext")
    private val headshotAdapter: JsonAdapter<Headshot?> = moshi.adapter(Headshot::class.java, emptySet(), "headshot")
    override fun fromJson(reader: JsonReader): PullQuote {
        var id: String? = null
        var plaintext: String? = null
        var attribution: String? = null
        var title: String? = null
        var headshot: Headshot? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // Example: "plaintext":null throws here, while omitting plaintext entirely
                    // reaches the missingProperty throw below.
                    plaintext = plaintextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plaintext", "plaintext", reader)
                }
                2 -> {
                    attribution = stringAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    headshot = headshotAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return PullQuote(
            id = id,
            plaintext = plaintext ?: throw Util.missingProperty("plaintext", "plaintext", reader),
            attribution = attribution,
            title = title,
            headshot = headshot,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PullQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each key's name is written ahead of its value. The values for id, attribution and title
        // go through the shared stringAdapter.
        stringAdapter.toJson(writer, value_.id)
        writer.name("plaintext")
        plaintextAdapter.toJson(writer, value_.plaintext)
        writer.name("attribution")
        stringAdapter.toJson(writer, value_.attribution)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("headshot")
        headshotAdapter.toJson(writer, value_.headshot)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PullQuote").append(')')
    }
}
