/*
 * Converts a DownloadErrorReason to and from JSON with the keys "code", "description" and "data",
 * where only code must be present and non-null. fromJson tracks whether "data" appeared. If it
 * did, the primary constructor is called directly. If it did not, a reflective call to the
 * default-arguments constructor lets the class supply its default for data. toJson writes all
 * three keys in a fixed order.
 */
package com.jalnovo.sdk.media.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "LocalVariableName",
    "FunctionName",
    "LongMethod",
)
public class DownloadErrorReasonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadErrorReason>() {
    @Volatile
    private var constructorRef: Constructor<DownloadErrorReason>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Used for description, where a JSON null yields null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "data",
        )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DownloadErrorReason").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadErrorReason {
        var code: String? = null
        var description: String? = null
        var data: Map<String, Any?>? = null
        // Default-argument mask: a set bit means the matching parameter takes its default, and -1
        // sets every bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> {
                    data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // Clear the default bit for "data"
                    mask0 = -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with bit 2 (value 4) cleared. Bit 2 is the third parameter, data, so -5 means
        // data was read and needs no default.
        if (mask0 == -5) {
            return DownloadErrorReason(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                description = description,
                data = data,
            )
        }
        // "data" was absent: the synthetic constructor applies its default value
        val localConstructor: Constructor<DownloadErrorReason> = this.constructorRef
            ?: DownloadErrorReason::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask and a null marker.
        // Even on this path code is checked first, and a missing code throws.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            description,
            data,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadErrorReason?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
