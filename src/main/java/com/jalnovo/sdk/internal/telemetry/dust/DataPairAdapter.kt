package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Writes a key-value pair of event data as a one-entry JSON object and reads it back. */
@JvmSuppressWildcards
class DataPairAdapter {
    @ToJson
    fun toJson(pair: Pair<String, Any?>): Map<String, Any?> = mapOf(pair)

    @FromJson
    fun fromJson(map: Map<String, Any?>): Pair<String, Any?> = map.entries.single().toPair()
}
