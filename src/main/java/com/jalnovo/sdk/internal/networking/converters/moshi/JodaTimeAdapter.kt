package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.joda.time.DateTime

/** Reads and writes joda DateTimes as ISO-8601 strings. */
class JodaTimeAdapter : JsonAdapter<DateTime>() {
    override fun fromJson(reader: JsonReader): DateTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else DateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: DateTime?) {
        writer.value(value?.toString())
    }
}
