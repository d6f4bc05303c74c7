/*
 * Converts ServerDate to and from a JSON object with the keys date and
 * dateFetchedMonotonicTimestamp. The values go through a DateTime adapter and an Int adapter, both
 * fetched from Moshi once when this adapter is built. Reading matches keys against a prebuilt
 * options table and skips unknown ones. The object is built only after the closing brace, so both
 * keys may come in any order but must be present and non-null.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class ServerDateJsonAdapter(moshi: Moshi) : JsonAdapter<ServerDate>() {
    /**
     * selectName returns the index into this list: 0 for date, 1 for the timestamp and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "dateFetchedMonotonicTimestamp")
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "date")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dateFetchedMonotonicTimestamp")

    /**
     * A null value throws here instead of being written as JSON null, so wrap the adapter with
     * nullSafe() where the value can be null.
     */
    override fun toJson(writer: JsonWriter, value_: ServerDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateTimeAdapter.toJson(writer, value_.date)
        writer.name("dateFetchedMonotonicTimestamp")
        intAdapter.toJson(writer, value_.dateFetchedMonotonicTimestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ServerDate").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, so the last one wins. For example,
     * {"x":1,"dateFetchedMonotonicTimestamp":42,"date":…} skips x and returns a ServerDate with
     * timestamp 42.
     */
    override fun fromJson(reader: JsonReader): ServerDate {
        var date: DateTime? = null
        var dateFetchedMonotonicTimestamp: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
		        -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
    		    0 -> {
                    date = dateTimeAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
    		    1 -> {
                    // A number outside the Int range fails inside the Int adapter instead of being
                    // truncated.
                    dateFetchedMonotonicTimestamp = intAdapter.fromJson(reader)
                    if (dateFetchedMonotonicTimestamp == null) {
                        throw Util.unexpectedNull("dateFetchedMonotonicTimestamp", "dateFetchedMonotonicTimestamp", reader)
                    }
                }
            }
        }
        reader.endObject()
        return ServerDate(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            dateFetchedMonotonicTimestamp = dateFetchedMonotonicTimestamp
                    ?: throw Util.missingProperty("dateFetchedMonotonicTimestamp",
                    "dateFetchedMonotonicTimestamp", reader))
    }
}
