/*
 * Converts WeatherCurrentItem objects to and from JSON with Moshi. fromJson reads the nine known
 * keys in any order and skips all others. low and high may be absent or null, and mask0 tracks
 * whether they appeared. The other seven properties must be present and non-null. Based on mask0,
 * it builds the result with the plain constructor or with Kotlin's defaults constructor, whose
 * reflective lookup is cached in constructorRef. toJson writes all nine properties in options
 * order.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WeatherCurrentItemJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherCurrentItem>() {
    /**
     * The index in this list is what selectName returns and what each when branch matches; low and
     * high sit at 0 and 1, the same as their constructor positions and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "low",
        "high",
        "wind",
        "pressure",
        "humidity",
        "feelsLike",
        "temperature",
        "imageUrl",
        "imageDescription"
    )
    
    /**
     * Nullable variant, used only for low and high, so a JSON null is stored as null.
     */
    private val informationAdapter: JsonAdapter<WeatherDisplayInformation?> =
            moshi.adapter(WeatherDisplayInformation::class.java, emptySet(), "low")
    
    /**
     * Non-null variant for the five required display fields; each caller turns a null result into
     * unexpectedNull.
     */
    private val informationAdapter2: JsonAdapter<WeatherDisplayInformation> =
            moshi.adapter(WeatherDisplayInformation::class.java, emptySet(), "wind")
    
    /**
     * Serves both imageUrl and imageDescription, and both are required here, unlike in
     * ForecastDataItem, where the description is nullable.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")
    
    /**
     * Cached defaults constructor, filled on the first decode that lacks low or high and reused
     * after that.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherCurrentItem>? = null
    
    override fun fromJson(reader: JsonReader): WeatherCurrentItem {
        var low: WeatherDisplayInformation? = null
        var high: WeatherDisplayInformation? = null
        var wind: WeatherDisplayInformation? = null
        var pressure: WeatherDisplayInformation? = null
        var humidity: WeatherDisplayInformation? = null
        var feelsLike: WeatherDisplayInformation? = null
        var temperature: WeatherDisplayInformation? = null
        var imageUrl: String? = null
        var imageDescription: String? = null
        reader.beginObject()
        // Starts with every bit set; bit 0 tracks low and bit 1 tracks high, and a set bit means
        // the default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    low = informationAdapter.fromJson(reader)
                    // Clears bit 0 (value 1), even for a JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    high = informationAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), even for a JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null for wind fails here, during reading; an absent wind is
                    // reported only after the object ends.
                    wind = informationAdapter2.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wind",
                        "wind",
                        reader
                    )
        
                }
                3 -> {
                    pressure = informationAdapter2.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pressure", "pressure", reader)
        
                }
                4 -> {
                    humidity = informationAdapter2.fromJson(reader) ?: throw Util.unexpectedNull(
                        "humidity", "humidity", reader)
        
                }
                5 -> {
                    feelsLike = informationAdapter2.fromJson(reader) ?: throw Util.unexpectedNull(
                        "feelsLike", "feelsLike", reader)
        
                }
                6 -> {
                    temperature = informationAdapter2.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature", "temperature", reader)
        
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader)
        
                }
                8 -> {
                    imageDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageDescription", "imageDescription", reader)
        
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which is true only when both low and high
        // appeared, with null counting as present.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values were present, return the result
            // immediately.
            return WeatherCurrentItem(
                low = low,
                high = high,
                wind = wind ?: throw Util.missingProperty("wind", "wind", reader),
                pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
                humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
                feelsLike = feelsLike ?: throw Util.missingProperty("feelsLike", "feelsLike", reader),
                temperature = temperature ?: throw Util.missingProperty("temperature",
                    "temperature", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                imageDescription = imageDescription ?: throw Util.missingProperty("imageDescription",
                    "imageDescription", reader
                )
            )
        }
        // Some parameters with default values are missing, use the constructor with
        // DefaultConstructorMarker to fill in their defaults.
        val localConstructor: Constructor<WeatherCurrentItem> = this.constructorRef ?:
                WeatherCurrentItem::class.java.getDeclaredConstructor(
                WeatherDisplayInformation::class.java,
                WeatherDisplayInformation::class.java, WeatherDisplayInformation::class.java,
                WeatherDisplayInformation::class.java, WeatherDisplayInformation::class.java,
                WeatherDisplayInformation::class.java, WeatherDisplayInformation::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
        // Example: an object without high leaves mask0 at 0xfffffffe, so bit 1 stays set and high
        // takes its default while low keeps its parsed value; a missing required field still
        // throws missingProperty before the constructor runs.
        return localConstructor.newInstance(
            low,
            high,
            wind ?: throw Util.missingProperty("wind", "wind", reader),
            pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
            humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            feelsLike ?: throw Util.missingProperty("feelsLike", "feelsLike", reader),
            temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            imageDescription ?: throw Util.missingProperty("imageDescription", "imageDescription", reader),
            mask0,
            null
        )
    }
    
    /**
     * Throws on a null value; callers that need null output must wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: WeatherCurrentItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("low")
        informationAdapter.toJson(writer, value.low)
        writer.name("high")
        informationAdapter.toJson(writer, value.high)
        writer.name("wind")
        informationAdapter2.toJson(writer, value.wind)
        writer.name("pressure")
        informationAdapter2.toJson(writer, value.pressure)
        writer.name("humidity")
        informationAdapter2.toJson(writer, value.humidity)
        writer.name("feelsLike")
        informationAdapter2.toJson(writer, value.feelsLike)
        writer.name("temperature")
        informationAdapter2.toJson(writer, value.temperature)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("imageDescription")
        stringAdapter.toJson(writer, value.imageDescription)
        writer.endObject()
    }
    
    /**
     * Capacity 40 is the exact length: 21 characters of prefix, 18 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("WeatherCurrentItem").append(')') }
}
