/*
 * Maps AccessContextBuilder to and from a JSON object with the keys access_token, token_type,
 * expires_in and refresh_token, and toJson writes all four in order, nulls included. fromJson
 * reads keys by index and records in a bit mask which of the two nullable fields appeared. When
 * both appeared it calls the constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor with the mask, so absent fields take their declared defaults. That constructor is
 * looked up once and then kept in a volatile field.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


class AccessContextBuilderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessContextBuilder>() {
    /**
     * Each name's position is the index selectName returns, and branches 0 to 3 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type", "expires_in", "refresh_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * javaObjectType gives the boxed Long, so JSON null can map to a null expiresIn.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "refreshToken")
    /**
     * Marked volatile so a constructor found on one thread is visible to the others; two threads
     * racing here both do the lookup, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<AccessContextBuilder>? = null

    override fun toJson(writer: JsonWriter, value_: AccessContextBuilder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AccessContextBuilder").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AccessContextBuilder {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null
        var refreshToken: String? = null
        // Every bit starts set, and a set bit tells the default-argument constructor to use the
        // default for that parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
                2 -> {
                    expiresIn = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, because an explicit
                    // null counts as supplied.
                    mask = mask and 4.inv()
                }
                3 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit values 4 and 8 cleared is -13, meaning both optional keys were seen; if only
        // expires_in was seen the mask is -5 and reading falls through to the reflective path.
        if (mask == -13) {
            return AccessContextBuilder(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expiresIn = expiresIn,
                refreshToken = refreshToken
            )
        }
        // The parameter types must match the default-argument constructor exactly: the four
        // fields, then the Int mask, then the marker.
        val localConstructor = this.constructorRef
            ?: AccessContextBuilder::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot, and the required fields are still checked for
        // absence before the call.
        return localConstructor.newInstance(
            accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            expiresIn,
            refreshToken,
            mask,
            null
        )
    }
}
