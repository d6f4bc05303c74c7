/*
 * Converts a GraphQL-style request object with the keys query, variables and operationName to and
 * from JSON, for the device-grant exchange mutation. fromJson reads the keys in any order and
 * hands the variables value to the adapter Moshi supplies for the variables type. query and
 * variables are required. operationName is optional: when it is absent, the request is built
 * through a reflectively found constructor so that the class's own default fills it. toJson always
 * writes all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeDeviceGrantForAccessTokenMutationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequest>() {
    /**
     * The key order here fixes the indices selectName returns: 0 for query, 1 for variables, 2 for
     * operationName, and -1 for any other key. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables", "operationName")
    /**
     * One String adapter serves both query and operationName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
            "query")

    private val exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter: JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequestVariables> = moshi.adapter(ExchangeDeviceGrantForAccessTokenMutationRequestVariables::class.java,
            emptySet(), "variables")

    @Volatile
    private var constructorRef: Constructor<ExchangeDeviceGrantForAccessTokenMutationRequest>? = null

    override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenMutationRequest {
        var query: String? = null
        var variables: ExchangeDeviceGrantForAccessTokenMutationRequestVariables? = null
        var operationName: String? = null
        // All bits start set (-1). Bit 2 (value 4) stands for operationName, the third constructor
        // parameter, and only the operationName branch clears it.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null for a known key
            // throws at once through Util.unexpectedNull, while an absent key is only reported
            // after the object ends.
            when (reader.selectName(options)) {
                0 -> {
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
                            reader)
                }
                1 -> {
                    variables =
                            exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("variables", "variables", reader)
                }
                2 -> {
                    operationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationName",
                            "operationName", reader)
                    // operationName was read, so clear its default bit
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: -1 is 0xffffffff, and clearing bit 2 gives 0xfffffffb (-5). The mask equals
        // this only when operationName was read, so every field is present and the primary
        // constructor can be called directly.
        if (mask == 0xfffffffb.toInt()) {
            return ExchangeDeviceGrantForAccessTokenMutationRequest(
                    query = query ?: throw Util.missingProperty("query", "query", reader),
                    variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
                    operationName = operationName as String
            )
        }

        // Reflection call for default values
        var constructorRef = constructorRef
        // This reflective path is reached only when operationName was missing. The lookup happens
        // once per adapter instance.
        if (constructorRef == null) {
            constructorRef = ExchangeDeviceGrantForAccessTokenMutationRequest::class.java.getDeclaredConstructor(String::class.java, ExchangeDeviceGrantForAccessTokenMutationRequestVariables::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }

        // query and variables are still checked here, so a missing required key throws before any
        // reflection call. With bit 2 still set, the constructor ignores the null operationName
        // and uses its default.
        return constructorRef.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName, // Defaulted parameter, pass null
                mask, // Mask argument
                null // Default constructor marker
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenMutationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        // No null check is done per field here; each value is handed straight to its adapter.
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter.toJson(writer, value_.variables)
        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }

    override fun toString(): String { 
        // The capacity of 70 is the exact length of the result: 21 characters of prefix, the
        // 48-character class name, and the closing parenthesis.
        return buildString(70) { 
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenMutationRequest")
                    .append(')')
        }
    }
}
