package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

/** Reads and writes joda [DateTime] as ISO-8601 text, keeping the offset it was given. */
class JodaTimeAdapter {
    @FromJson
    fun fromJson(text: String): DateTime = DateTime.parse(text)

    @ToJson
    fun toJson(value: DateTime): String = value.toString()
}
