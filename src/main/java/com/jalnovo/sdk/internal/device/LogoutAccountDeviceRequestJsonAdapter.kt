/*
 * Converts the logout-device request to and from JSON, using the same query, variables and
 * operationName shape as the device-grant exchange request. The variables object is delegated to
 * the adapter Moshi supplies for the logout variables type. After reading, the mask records
 * whether operationName was present: if it was, the primary constructor is called; if not, a
 * cached reflective constructor is called so that the declared default fills it. toJson writes all
 * three keys every time.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogoutAccountDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutAccountDeviceRequest>() {
    /**
     * The position of each name sets its branch index below, so reordering this list would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables", "operationName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
            "query")

    private val logoutAccountDeviceVariablesAdapter: JsonAdapter<LogoutAccountDeviceVariables> = moshi.adapter(LogoutAccountDeviceVariables::class.java,
            emptySet(), "variables")

    @Volatile
    private var constructorRef: Constructor<LogoutAccountDeviceRequest>? = null

    override fun fromJson(reader: JsonReader): LogoutAccountDeviceRequest {
        var query: String? = null
        var variables: LogoutAccountDeviceVariables? = null
        var operationName: String? = null
        // Starting from -1, only bit 2 (value 4) is ever cleared. Any other result therefore means
        // operationName was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null for any of the three keys throws inside its branch, before the
            // object end is read.
            when (reader.selectName(options)) {
                0 -> {
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
                            reader)
                }
                1 -> {
                    variables = logoutAccountDeviceVariablesAdapter.fromJson(reader)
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
        // -1 AND 0xfffffffb gives 0xfffffffb, so this test succeeds only after the operationName
        // branch has run. That branch never stores null, which is why the cast is safe to perform.
        if (mask == 0xfffffffb.toInt()) {
            return LogoutAccountDeviceRequest(
                    query = query ?: throw Util.missingProperty("query", "query", reader),
                    variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
                    operationName = operationName as String
            )
        }

        // Reflection call for default values
        var constructorRef = constructorRef
        // getDeclaredConstructor is asked for the three field types, an Int mask and the marker
        // type. This is the signature Kotlin gives to a constructor that fills in default
        // arguments.
        if (constructorRef == null) {
            constructorRef = LogoutAccountDeviceRequest::class.java.getDeclaredConstructor(String::class.java, LogoutAccountDeviceVariables::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }

        // The mask still has bit 2 set here, so the constructor substitutes operationName's
        // default. Required fields that are missing throw first.
        return constructorRef.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName, // Defaulted parameter, pass null
                mask, // Mask argument
                null // Default constructor marker
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutAccountDeviceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        // The variables value is written by its own adapter as a nested object between the two
        // string fields.
        logoutAccountDeviceVariablesAdapter.toJson(writer, value_.variables)
        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }

    override fun toString(): String { 
        // 48 is the exact result length: the 21-character prefix, the 26-character name, and ')'.
        return buildString(48) { 
            append("GeneratedJsonAdapter(").append("LogoutAccountDeviceRequest").append(')')
        }
    }
}
