/*
 * Converts WeatherDisplayInformation, a title and value pair, to and from JSON with Moshi. title
 * is optional and may be null, while value is required and non-null. fromJson tracks title in bit
 * 0 of mask0. It uses the plain constructor when title appeared, and the cached Kotlin defaults
 * constructor when it did not.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WeatherDisplayInformationJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherDisplayInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")
    
    /**
     * Its result goes into a nullable local with no null check, so a JSON null title becomes null
     * rather than an error.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")
    
    private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "value")
    
    @Volatile
    private var constructorRef: Constructor<WeatherDisplayInformation>? = null
    
    override fun fromJson(reader: JsonReader): WeatherDisplayInformation {
        var title: String? = null
        var value: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Errors name the property value__, while the JSON key is value.
                1 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
            }
        }
        reader.endObject()
        // Equal only when bit 0 was cleared, meaning that title appeared; if title was absent,
        // mask0 stays at -1.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with default values were present, return the result
            // immediately.
            return WeatherDisplayInformation(
                title = title,
                value = value ?: throw Util.missingProperty("value__", "value",
                    reader)
            )
        }
        // Some parameters with default values are missing, use the constructor with
        // DefaultConstructorMarker to fill in their defaults.
        val localConstructor: Constructor<WeatherDisplayInformation> = this.constructorRef ?:
                WeatherDisplayInformation::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
        // Example: an object holding only value leaves mask0 at -1, so title takes its default and
        // value is passed as read.
        return localConstructor.newInstance(
            title,
            value ?: throw Util.missingProperty("value__", "value", reader),
            mask0,
            null
        )
    }
    
    override fun toJson(writer: JsonWriter, value: WeatherDisplayInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
    
    /**
     * Capacity 47 is the exact length: 21 characters of prefix, 25 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("WeatherDisplayInformation").append(')') }
}
