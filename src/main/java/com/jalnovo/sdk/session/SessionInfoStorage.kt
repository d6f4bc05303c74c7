package com.jalnovo.sdk.session

import com.jalnovo.sdk.orchestration.common.Session
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/** The session and feature flags kept on the device. */
@JsonClass(generateAdapter = true)
data class CachedSessionData(val session: Session?, val featureFlags: Map<String, Any>?)

/** What the SDK falls back to when it is offline. */
@JsonClass(generateAdapter = true)
data class OfflineFallbackData(val session: Session? = null)

/** Keeps the session on the device. */
interface SessionInfoStorage {
    val offlineFallbackData: OfflineFallbackData

    fun load(): CachedSessionData?

    fun save(data: CachedSessionData)

    fun clearSession()
}

/** Reads a server's date header (RFC 1123, as HTTP sends it) or an ISO-8601 date; null when it is neither. */
fun parseServerDateToISO(serverDate: String?): DateTime? = serverDate?.let { text ->
    runCatching { DateTime(ZonedDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli()) }
        .recoverCatching { ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text) }
        .getOrNull()
}
