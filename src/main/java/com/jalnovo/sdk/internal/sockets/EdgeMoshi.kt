/*
 * Wraps one shared Moshi instance for event-edge JSON. It converts to and from strings and to
 * values that are already parsed.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/** Writes and reads the event edge's envelopes and messages as JSON. */
internal object EdgeMoshi {
    /**
     * The Joda adapter is added before the reflective Kotlin factory, so DateTime values are read
     * as ISO-8601 text rather than field by field.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(JodaTimeAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    fun <T> serialize(value: T, type: Type): String = moshi.adapter<T>(type).toJson(value)

    fun <T> deserialize(json: String, type: Type): T? = moshi.adapter<T>(type).fromJson(json)

    fun <T> fromJsonValue(value: Any, type: Type): T? = moshi.adapter<T>(type).fromJsonValue(value)
}
