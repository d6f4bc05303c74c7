/*
 * Lets Moshi read an enum value it does not know as a marked constant instead of failing. create
 * finds the constant whose field carries EnumFallback and wraps the next adapter in the chain.
 * Reading parses the raw value, hands it to that adapter and returns the fallback on
 * JsonDataException. Writing goes straight to that adapter.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Reads a value an enum does not know as the enum's constant marked [EnumFallback]. */
class OpenEndedEnumAdapterFactory : JsonAdapter.Factory {
    /**
     * Returns null for non-enums and for enums with no marked constant, which passes the type on
     * to later factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (!raw.isEnum) return null
        val fallback = raw.enumConstants.firstOrNull {
            raw.getField((it as Enum<*>).name).isAnnotationPresent(EnumFallback::class.java)
        } ?: return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // Reads the whole value first, so a failed conversion never leaves the reader
                // partway through it.
                val value = reader.readJsonValue()
                return try {
                    delegate.fromJsonValue(value)
                } catch (e: JsonDataException) {
                    fallback
                }
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
