/*
 * Reads and writes ServiceErrorsResponse as a JSON object whose errors key holds a list. Each list
 * element is handed to the ServiceError adapter that moshi resolves. On read, the errors key is
 * required and must be non-null, and other keys are skipped. Writing emits only that key.
 */
package com.jalnovo.sdk.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceErrorsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceErrorsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Element parsing is delegated to the ServiceError adapter that moshi resolves, so the rules
     * for each element live there.
     */
    private val listOfServiceErrorAdapter: JsonAdapter<List<ServiceError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceError::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): ServiceErrorsResponse {
        reader.beginObject()
        var errors: List<ServiceError>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = listOfServiceErrorAdapter.fromJson(reader)
                    // An explicit null errors value fails at once, naming the key and the reader
                    // path.
                    if (errors == null) {
                        throw Util.unexpectedNull(
                            "errors",
                            "errors",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are skipped, so extra fields in the response do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent errors key fails with a missing-property error, while an empty list is
        // accepted.
        return if (errors == null) {
            throw Util.missingProperty(
                "errors",
                "errors",
                reader
            )
        } else {
            ServiceErrorsResponse(errors = errors)
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceErrorsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfServiceErrorAdapter.toJson(writer, value.errors)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is 21 prefix characters, 21 for ServiceErrorsResponse and the closing
        // parenthesis.
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("ServiceErrorsResponse").append(')').toString()
    }
}
