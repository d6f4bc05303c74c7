// Stand-in for the outside library com.jalvivik.core (networking): turns values into text and back.
package com.jalvivik.core.networking.converters

import java.lang.reflect.Type
import okio.BufferedSource

interface Converter {
    fun serialize(value: Any?): String

    fun <T> serialize(value: T, type: Type): String

    fun <T> deserialize(value: String, type: Class<T>): T?

    fun <T> deserialize(source: BufferedSource, type: Class<T>): T

    fun <T> deserialize(source: BufferedSource, type: Type): T

    fun <T> convert(source: BufferedSource, type: Class<T>): T = deserialize(source, type)
}
