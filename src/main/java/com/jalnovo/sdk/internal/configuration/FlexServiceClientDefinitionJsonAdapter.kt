/*
 * Converts FlexServiceClientDefinition to and from a JSON object with the keys baseUrl, endpoints
 * and extras, handing each value to the Moshi adapter for its type. fromJson clears one mask bit
 * for each key it reads. When all three keys arrive it calls the constructor directly; otherwise
 * it calls the cached default-argument constructor, so missing fields take their declared
 * defaults. headers is neither read nor written, and after parsing it always holds its default.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


@Suppress("unused")
class FlexServiceClientDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexServiceClientDefinition>() {

    /**
     * The position in this list is the value selectName returns: baseUrl 0, endpoints 1, extras 2;
     * -1 means an unrecognised key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "baseUrl",
            "endpoints",
            "extras")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "baseUrl")

    /**
     * Built as a parameterized Map<String, Link> type so each endpoint value is parsed by the Link
     * adapter.
     */
    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Link::class.java), emptySet(), "endpoints")

    private val nullClientExtrasAdapter: JsonAdapter<NullClientExtras> = moshi.adapter(NullClientExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<FlexServiceClientDefinition>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FlexServiceClientDefinition").append(')')
    }

    override fun fromJson(reader: JsonReader): FlexServiceClientDefinition {
        // All bits start set; reading all three keys clears bits 0 to 2, giving -1 & ~7 = -8.
        var mask = -1
        var baseUrlVal: String? = null
        var endpointsVal: Map<String, Link>? = null
        var extrasVal: NullClientExtras? = null

        reader.beginObject()
        @Suppress("DEPRECATION")
loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null baseUrl in the JSON throws instead of falling back to the empty
                    // default; endpoints and extras behave the same way.
                    baseUrlVal = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "baseUrl", "baseUrl", reader)
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    endpointsVal = mapOfStringLinkAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "endpoints", "endpoints", reader)
                    mask = mask and 0b10.inv()
                }

                2 -> {
                    extrasVal = nullClientExtrasAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "extras", "extras", reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            return FlexServiceClientDefinition(
                    baseUrl = baseUrlVal as String,
                    endpoints = endpointsVal as Map<String, Link>,
                    extras = extrasVal as NullClientExtras
            )
        } else {
            // The reflective signature adds a Map parameter for headers, then the mask and the
            // marker. Example: with only baseUrl present the mask is -2, so bits 1, 2 and 3 stay
            // set and endpoints, extras and headers take emptyMap(), NullClientExtras() and
            // emptyMap().
            val localConstructor = constructorRef
                    ?: FlexServiceClientDefinition::class.java.getDeclaredConstructor(String::class.java, Map::class.java, NullClientExtras::class.java, MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    baseUrlVal,
                    endpointsVal,
                    extrasVal,
                    null,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FlexServiceClientDefinition?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options; headers is not written.
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
        writer.name("extras")
        nullClientExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
