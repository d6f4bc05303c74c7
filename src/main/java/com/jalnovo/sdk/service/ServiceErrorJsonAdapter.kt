/*
 * Reads and writes ServiceError as JSON objects with code, description, reason and data keys.
 * fromJson fills locals from the reader and records in a bit mask which optional keys it saw. It
 * then builds the result through the primary constructor, or through Kotlin's synthetic defaults
 * constructor via reflection so that absent keys take the class defaults. toJson writes all four
 * keys from the value.
 */
package com.jalnovo.sdk.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "reason", "data")

    /**
     * A JSON null code comes back as null from this adapter and is rejected right after.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ServiceError>? = null

    override fun fromJson(reader: JsonReader): ServiceError {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        var reason: String? = null
        var data: Map<String, Any?>? = null
        // Starts with every bit set, and reading description, reason or data clears bit 1, 2 or 3,
        // so a set bit marks a parameter that still needs its default. With all three read, the
        // mask is -1 with 0x2, 0x4 and 0x8 cleared, which is 0xfffffff1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null code fails here, while an absent code is caught after the
                    // loop.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    }
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null
                    // overrides the default.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly
        if (mask0 == 0xfffffff1.toInt()) {
            // Code still needs a check here because the mask tracks only the optional keys.
            if (code == null) {
                throw Util.missingProperty(
                    "code",
                    "code",
                    reader
                )
            }
            return ServiceError(
                code,
                description,
                reason,
                data
            )
        }
        // Otherwise use the synthetic defaults constructor so missing properties get their default values
        val constructorLocal: Constructor<ServiceError> = constructorRef
            ?: ServiceError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored so later calls skip reflection. The parameter types are ServiceError's
                // four fields, then the mask int and the marker.
                constructorRef = it
            }
        if (code == null) {
            throw Util.missingProperty(
                "code",
                "code",
                reader
            )
        }
        // Example: a body with only code and description leaves mask0 at 0xfffffffd, with bits 2
        // and 3 still set. Reason and data therefore get their declared defaults, and the nulls
        // passed for them are ignored. The trailing null fills the marker slot.
        return constructorLocal.newInstance(
            code,
            description,
            reason,
            data,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("description")
        // Null description, reason or data go through the nullable adapters, which write JSON null
        // or drop the entry depending on the writer's null setting.
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)

        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 matches the output: 21 characters of prefix, 12 of ServiceError and one
        // closing parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("ServiceError").append(')').toString()
    }
}
