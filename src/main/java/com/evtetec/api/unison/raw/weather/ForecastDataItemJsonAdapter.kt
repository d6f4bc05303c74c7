/*
 * Converts ForecastDataItem objects to and from JSON objects with Moshi. fromJson matches each key
 * against options and decodes its value with one of three delegate adapters. It records in mask0
 * which of the defaulted parameters (high, low, imageDescription) appeared. type, title and
 * imageUrl must be present and non-null. If every defaulted field was seen, it calls the plain
 * constructor; otherwise it calls Kotlin's defaults constructor, which is looked up once by
 * reflection and cached in constructorRef. toJson writes all six properties back in a fixed order.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ForecastDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastDataItem>() {
    /**
     * selectName returns a name's index in this list, or -1 for an unknown name, and each when
     * branch in fromJson matches one of these indices, so reordering the names means renumbering
     * the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "high",
        "low",
        "imageUrl",
        "imageDescription"
    )
    
    /**
     * Shared by type, title and imageUrl; fromJson null-checks every result, because this adapter
     * yields null for a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")
    
    /**
     * Used for both high and low, which are nullable, so a JSON null passes through unchecked.
     */
    private val informationAdapter: JsonAdapter<WeatherDisplayInformation?> =
            moshi.adapter(WeatherDisplayInformation::class.java, emptySet(), "high")
    
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageDescription")
    
    @Volatile
    private var constructorRef: Constructor<ForecastDataItem>? = null
    
    override fun fromJson(reader: JsonReader): ForecastDataItem {
        var type: String? = null
        var title: String? = null
        var high: WeatherDisplayInformation? = null
        var low: WeatherDisplayInformation? = null
        var imageUrl: String? = null
        var imageDescription: String? = null
        reader.beginObject()
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default, so each defaulted field that is found clears the bit at its
        // constructor position.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", 
                        "type", reader)
        
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
        
                }
                2 -> {
                    high = informationAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), which is high's constructor position, even when the
                    // JSON value was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    low = informationAdapter.fromJson(reader)
                    // Clears bit 3 (value 8) for low.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader)
        
                }
                5 -> {
                    imageDescription = descriptionAdapter.fromJson(reader)
                    // Clears bit 5 (value 32) for imageDescription.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffd3 is 0xffffffff minus 4 + 8 + 32, so this holds only when high, low and
        // imageDescription all appeared; required keys are checked here, after the whole object is
        // read.
        if (mask0 == 0xffffffd3.toInt()) {
            // All parameters with default values were present, return the result
            // immediately.
            return ForecastDataItem(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                high = high,
                low = low,
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                imageDescription = imageDescription
            )
        }
        // Some parameters with default values are missing, use the constructor with
        // DefaultConstructorMarker to fill in their defaults.
        val localConstructor: Constructor<ForecastDataItem> = this.constructorRef ?:
                ForecastDataItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, WeatherDisplayInformation::class.java,
                WeatherDisplayInformation::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
        // Example: JSON with only type, title, high and imageUrl leaves mask0 at 0xfffffffb, so
        // bits 3 and 5 stay set and low and imageDescription take their defaults; the trailing
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            high,
            low,
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            imageDescription,
            mask0,
            null
        )
    }
    
    /**
     * Rejects a null value instead of writing JSON null, then writes the keys in the same order as
     * options, each through the adapter that decodes it.
     */
    override fun toJson(writer: JsonWriter, value: ForecastDataItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("high")
        informationAdapter.toJson(writer, value.high)
        writer.name("low")
        informationAdapter.toJson(writer, value.low)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("imageDescription")
        descriptionAdapter.toJson(writer, value.imageDescription)
        writer.endObject()
    }
    
    /**
     * Capacity 38 is the exact length: 21 characters of prefix, 16 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ForecastDataItem").append(')') }
}
