/*
 * Converts MediaSecurityRequirements to and from JSON and delegates its single widevine property
 * to a WidevineSecurityRequirements adapter. fromJson reads only the widevine key, skips all
 * others and tracks whether it was seen in an int mask. If it was seen, the constructor is called
 * directly. If it was absent, the mask goes to the Kotlin defaults constructor, which is found by
 * reflection and cached in a volatile field.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MediaSecurityRequirementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaSecurityRequirements>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widevine")

    private val widevineSecurityRequirementsAdapter: JsonAdapter<WidevineSecurityRequirements> =
            moshi.adapter(WidevineSecurityRequirements::class.java, emptySet(), "widevine")

    @Volatile
    private var constructorRef: Constructor<MediaSecurityRequirements>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaSecurityRequirements"})"

    override fun fromJson(reader: JsonReader): MediaSecurityRequirements {
        reader.beginObject()
        var widevineValue: WidevineSecurityRequirements? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widevineValue = widevineSecurityRequirementsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widevine", "widevine", reader)
                    // Assigned outright rather than and-ed; with only one tracked key the result
                    // is the same, -2, meaning bit 0 is cleared.
                    mask0 = 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // The widevine key was seen, and the cast holds because a JSON null for it threw above.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return MediaSecurityRequirements(widevineValue as WidevineSecurityRequirements)
        }
// ktlint-disable max-line-length
        @Suppress("unchecked_cast", "ConvertPlatformExpectedActual") val localConstructor = this.constructorRef ?:
        MediaSecurityRequirements::class.java.getDeclaredConstructor(
            WidevineSecurityRequirements::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        // Here mask0 is still -1, so bit 0 tells the constructor to use widevine's declared
        // default and ignore the null widevineValue.
        return localConstructor.newInstance(widevineValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MediaSecurityRequirements?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widevine")
        widevineSecurityRequirementsAdapter.toJson(writer, value.widevine)
        writer.endObject()
    }
}
