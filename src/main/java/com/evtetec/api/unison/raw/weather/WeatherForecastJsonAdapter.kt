/*
 * Converts WeatherForecast objects to and from JSON with Moshi, decoding items through a
 * List<ForecastDataItem> adapter obtained from Moshi. title is required and non-null. items may be
 * omitted, in which case bit 1 of mask0 stays set and the cached Kotlin defaults constructor
 * supplies the declared empty list. toJson writes title and then items.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WeatherForecastJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherForecast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")
    
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")
    
    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns an adapter that decodes
     * each array element as ForecastDataItem.
     */
    private val itemsAdapter: JsonAdapter<List<ForecastDataItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ForecastDataItem::class.java), emptySet(), "items")
    
    @Volatile
    private var constructorRef: Constructor<WeatherForecast>? = null
    
    override fun fromJson(reader: JsonReader): WeatherForecast {
        var title: String? = null
        var items: List<ForecastDataItem>? = null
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
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
        
                }
                // Unlike omitting the key, an explicit null for items throws instead of falling
                // back to the empty default.
                1 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
        
                    // Bit 1 is the items constructor position, and it is cleared only after a
                    // non-null list was read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when items appeared, which also ensures that items is non-null for the cast
        // below.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with default values were present, return the result
            // immediately.
            return WeatherForecast(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                items = items as List<ForecastDataItem>
            )
        }
        // Some parameters with default values are missing, use the constructor with
        // DefaultConstructorMarker to fill in their defaults.
        val localConstructor: Constructor<WeatherForecast> = this.constructorRef ?:
                WeatherForecast::class.java.getDeclaredConstructor(String::class.java,
                MutableList::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
        // MutableList::class.java in the lookup is java.util.List, the JVM type of the items
        // parameter; here items is null, and because bit 1 is set the constructor uses emptyList()
        // instead.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            items,
            mask0,
            null
        )
    }
    
    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: WeatherForecast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
    
    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("WeatherForecast").append(')') }
}
