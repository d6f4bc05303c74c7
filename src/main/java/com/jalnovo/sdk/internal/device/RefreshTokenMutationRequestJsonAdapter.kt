/*
 * Converts a RefreshTokenMutationRequest to and from a JSON object with "query", "variables" and
 * "operationName". The strings go through Moshi's String adapter, and "variables" goes through the
 * RefreshTokenMutationRequestVariables adapter, which in turn nests RefreshTokenInput. When
 * reading, query and variables are required. operationName has a default in the class, so its
 * presence is tracked in a bit mask; when it is absent, the class's defaults constructor is called
 * reflectively to fill it in.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [RefreshTokenMutationRequest].
 */
internal class RefreshTokenMutationRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenMutationRequest>() {
    /**
     * Option indices 0, 1 and 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
            "operationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "query")

    private val refreshTokenMutationRequestVariablesAdapter:
            JsonAdapter<RefreshTokenMutationRequestVariables> =
            moshi.adapter(RefreshTokenMutationRequestVariables::class.java, emptySet(),
            "variables")

    @Volatile
    private var constructorRef: Constructor<RefreshTokenMutationRequest>? = null

    override fun toJson(writer: JsonWriter, value: RefreshTokenMutationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("variables")
        refreshTokenMutationRequestVariablesAdapter.toJson(writer, value.variables)
        // operationName is always written, including when it holds its default.
        writer.name("operationName")
        stringAdapter.toJson(writer, value.operationName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RefreshTokenMutationRequest {
        var query: String? = null
        var variables: RefreshTokenMutationRequestVariables? = null
        var operationName: String? = null
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only bit 2, for operationName as the third parameter, is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("query", "query", reader)
                1 -> variables = refreshTokenMutationRequestVariablesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("variables", "variables", reader)
                2 -> {
                    operationName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operationName", "operationName", reader)
                    // $mask is 0b11111111111111111111111111111011
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when operationName was read, so every argument is known
        // and the plain constructor can be used; on this path operationName is non-null.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RefreshTokenMutationRequest(
                    query = query ?: throw Util.missingProperty("query", "query", reader),
                    variables = variables ?: throw Util.missingProperty("variables", "variables",
                            reader),
                    operationName = operationName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RefreshTokenMutationRequest> =
                    this.constructorRef ?:
                    RefreshTokenMutationRequest::class.java.getDeclaredConstructor(String::class.java,
                    RefreshTokenMutationRequestVariables::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: JSON with only query and variables leaves mask0 at -1, so operationName is
            // passed as null and its set bit selects the declared default. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                    query ?: throw Util.missingProperty("query", "query", reader),
                    variables ?: throw Util.missingProperty("variables", "variables",
                            reader),
                    operationName,
                    mask0,
                    null
            )
        }
    }

    /**
     * The buffer size of 49 is 21 + 27 for the class name + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RefreshTokenMutationRequest").append(')')
    }
}
