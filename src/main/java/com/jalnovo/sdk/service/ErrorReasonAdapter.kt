/*
 * Converts between JSON objects and ErrorReason by hand. Reading pulls code, description and a
 * data map out of one object and builds a DeserializedErrorReason. Writing emits only code and
 * description.
 */
package com.jalnovo.sdk.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class ErrorReasonAdapter(private val moshi: Moshi) : JsonAdapter<ErrorReason>() {

    /**
     * The when branches below rely on this index order: 0 is code, 1 is description, 2 is data.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "description", "data")

    /**
     * Reads any JSON value into plain maps, lists, strings, numbers or booleans, so data can hold
     * nested content of any shape.
     */
    private val elementAdapter = moshi.adapter(Any::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): ErrorReason? {
        var code: String? = null
        var description: String? = null
        var data: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null or non-string code makes nextString throw, and the whole read fails.
                    code = reader.nextString()
                }

                1 -> {
                    // Peeking first lets an explicit null description through instead of throwing.
                    description = when (reader.peek()) {
                        JsonReader.Token.NULL -> {
                            reader.nextNull<String>()
                        }

                        else -> {
                            reader.nextString()
                        }
                    }
                }

                2 -> {
                    try {
                        val element = elementAdapter.fromJson(reader)
                        // A data value that is not an object, such as an array or a number,
                        // becomes null. The cast to String keys is unchecked, and JSON object keys
                        // satisfy it.
                        data = if (element is Map<*, *>) {
                            element as Map<String, Any?>
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        // unknown type
                        data = null
                    }
                }

                else -> {
                    // Unknown keys are skipped along with their values, so the reader stays in
                    // step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Returns null instead of throwing when the object had no code key, so callers must handle
        // a missing reason.
        return if (code != null) {
            DeserializedErrorReason(code, description, data)
        } else {
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ErrorReason?) {
        writer.beginObject()
        // A null value still writes an empty object rather than JSON null, and data is never
        // written.
        if (value != null) {
            writer.name("code")
            writer.value(value.code)
            writer.name("description")
            writer.value(value.description)
        }
        writer.endObject()
    }
}
