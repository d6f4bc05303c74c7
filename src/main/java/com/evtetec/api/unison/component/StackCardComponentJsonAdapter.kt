/*
 * Turns JSON objects into StackCardComponent values and back through Moshi. fromJson reads "type",
 * "data" and "refresh" in any order, using one adapter per field and skipping unknown keys, and
 * records in a bit mask whether "refresh" was seen. toJson writes the three keys back in a fixed
 * order. When "refresh" is absent, the object is built through a reflected constructor that takes
 * the mask, so the class default for refresh applies. That constructor is looked up once and
 * cached.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.StackCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StackCardComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StackCardComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val dataAdapter: JsonAdapter<StackCard> = moshi.adapter(StackCard::class.java,
        emptySet(), "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java,
        emptySet(), "refresh")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race on first
     * use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StackCardComponent>? = null
    public override fun fromJson(reader: JsonReader): StackCardComponent {
        reader.beginObject()
        var type: String? = null
        var data: StackCard? = null
        var refresh: Updates? = null
        // Starts with all bits set, and reading "refresh" clears bit 2 (value 4), giving
        // 0xfffffffb. A body with only "type" and "data" leaves the mask at -1, which takes the
        // reflected path.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws as an unexpected null, whereas a missing key throws only
                // after endObject, as a missing property.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> data = dataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so that null reaches the
                    // constructor instead of the default.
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
        if (mask == 0xfffffffb.toInt()) {
            return StackCardComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh
            )
        } else {
            val localConstructor: Constructor<StackCardComponent>? = this.constructorRef
            return if (localConstructor == null) {
                // The Int slot takes the mask and the marker type selects the constructor that
                // applies defaults; null fills the marker argument.
                val constructor: Constructor<StackCardComponent> =
                    StackCardComponent::class.java.getDeclaredConstructor(String::class.java,
                    StackCard::class.java, Updates::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh,
                    mask,
                    null
                )
            } else {
                localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    data ?: throw Util.missingProperty("data_", "data", reader),
                    refresh,
                    mask,
                    null
                )
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: StackCardComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("refresh")
        refreshAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the length of "GeneratedJsonAdapter(StackCardComponent)".
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("StackCardComponent").append(')') }
}
