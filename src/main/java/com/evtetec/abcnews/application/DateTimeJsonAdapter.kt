package com.evtetec.abcnews.application

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

/** Reads and writes joda [DateTime] as ISO-8601 text, keeping the offset it was given. */
class DateTimeJsonAdapter {
    @FromJson
    fun fromJson(text: String): DateTime = DateTime.parse(text)

    @ToJson
    fun toJson(value: DateTime): String = value.toString()
}
