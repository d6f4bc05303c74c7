// Stand-in for the outside library com.jalvivik.core (networking): a Converter that reads and writes
// JSON with Moshi.
package com.jalvivik.core.networking.converters.moshi

import com.jalvivik.core.networking.converters.Converter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okio.BufferedSource

open class MoshiConverter(val moshi: Moshi) : Converter {

    override fun serialize(value: Any?): String =
        if (value == null) "null" else moshi.adapter<Any>(value.javaClass).toJson(value)

    override fun <T> serialize(value: T, type: Type): String = moshi.adapter<T>(type).toJson(value)

    override fun <T> deserialize(value: String, type: Class<T>): T? = moshi.adapter(type).fromJson(value)

    fun <T> deserialize(value: String, type: Type): T? = moshi.adapter<T>(type).fromJson(value)

    override fun <T> deserialize(source: BufferedSource, type: Class<T>): T = moshi.adapter(type).fromJson(source)!!

    override fun <T> deserialize(source: BufferedSource, type: Type): T = moshi.adapter<T>(type).fromJson(source)!!
}
