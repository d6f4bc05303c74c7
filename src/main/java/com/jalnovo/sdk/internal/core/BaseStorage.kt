/*
 * Provides a base for key-value storage that turns typed values into strings with a converter and
 * hands those strings to subclass hooks for reading, writing and removal. Every key is stored
 * under getPrefix(), then an underscore, then the key. Subclasses supply the raw string store and
 * the default converter. A read or write can pass an override converter, which is used in place of
 * the default.
 */
package com.jalnovo.sdk.internal.core

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import java.lang.reflect.Type
import kotlin.reflect.KClass

abstract class BaseStorage : Storage {
    companion object {
        val NAME = "BAM_SDK_STORAGE"
        val COOKIE = "BAM_SDK_COOKIE_STORAGE"
        val DSS_SESSION = "DSS_SDK_SESSION_INFO_STORAGE"
        private val DSS_SESSION_SERVER_DATE = "DSS_SDK_SESSION_SERVER_DATE_STORAGE"
        val DSS_SESSION_FEATURE_FLAGS = "DSS_SDK_SESSION_FEATURE_FLAGS_STORAGE"
        val OFFLINE_FALLBACK_DATA = "OFFLINE_FALLBACK_DATA"
        val PARTNER_NAME = "PARTNER_NAME"
    }

    abstract fun getPrefix(): String
    abstract fun getFromStorageImplementation(key: String): String?
    abstract fun saveToStorageImplementation(key: String, serializedValue: String?)
    abstract fun removeFromStorageImplementation(key: String)
    abstract fun getConverter(): Converter

    override fun <T, U : KClass<*>> get(
        key: String,
        kClass: U,
        type: Type,
        overrideConverter: Converter?
    ): T? {
        // With prefix "P" and key "token", the raw lookup uses "P_token"; save and remove build
        // the same composite key.
        val serializedValue = getFromStorageImplementation("${getPrefix()}_${key}")

        @Suppress("UNCHECKED_CAST")
        return serializedValue?.let { value ->
            runCatching { // don't crash if we fail to parse
                // An override MoshiConverter parses with the full Type; any other override parses
                // by kClass.java. The return exits get directly. Without an override, the default
                // converter is cast to MoshiConverter, and if that cast fails the caught exception
                // yields null.
                overrideConverter?.let { converter ->
                    return (converter as? MoshiConverter)?.deserialize<T>(value, type)
                        ?: converter.deserialize(value, kClass.java) as T?
                } ?: (getConverter() as MoshiConverter).deserialize<T>(value, type)
            }.getOrNull()
        }
    }

    override fun remove(key: String) =
        removeFromStorageImplementation("${getPrefix()}_$key")

    override fun <T> save(key: String, value: T, type: Type, overrideConverter: Converter?) {
        // An override MoshiConverter serializes with the Type, while other overrides get only the
        // value. Unlike get, save catches nothing, so serialization errors reach the caller.
        val serializedValue = if (overrideConverter != null) {
            (overrideConverter as? MoshiConverter)?.serialize(value, type) ?: overrideConverter.serialize(value)
        } else {
            getConverter().serialize(value, type)
        }

        saveToStorageImplementation("${getPrefix()}_$key", serializedValue)
    }
}
