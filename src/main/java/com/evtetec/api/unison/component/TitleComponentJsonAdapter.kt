/*
 * Serializes TitleComponent to and from JSON through Moshi, with the nested Title and Updates
 * values handled by adapters fetched once at construction. During fromJson, "type" and "data" must
 * appear with non-null values, while "refresh" may be absent or null, and a mask records whether
 * it was present. A present refresh leads to the ordinary constructor. An absent refresh leads to
 * a reflected constructor that applies the default, and that constructor is stored in
 * constructorRef after its first lookup.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TitleComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val dataAdapter: JsonAdapter<Title> = moshi.adapter(Title::class.java, emptySet(),
        "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java,
        emptySet(), "refresh")

    @Volatile
    private var constructorRef: Constructor<TitleComponent>? = null
    public override fun fromJson(reader: JsonReader): TitleComponent {
        reader.beginObject()
        var type: String? = null
        var data: Title? = null
        var refresh: Updates? = null
        // Example: reading an object with "type", "data" and "refresh": null turns -1 into
        // 0xfffffffb (bit value 4 cleared) and picks the ordinary constructor with refresh = null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpected-null at once; absence is detected only after
                // endObject, where missingProperty is thrown.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> data = dataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unrecognised key together with its
                    // whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffb.toInt()) {
            return TitleComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh
            )
        } else {
            val localConstructor: Constructor<TitleComponent>? = this.constructorRef
            return if (localConstructor == null) {
                // Found by appending the mask Int and the marker type to the three property types;
                // the marker argument is passed as null.
                val constructor: Constructor<TitleComponent> =
                    TitleComponent::class.java.getDeclaredConstructor(String::class.java,
                    Title::class.java, Updates::class.java, Int::class.javaPrimitiveType,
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

    /**
     * Always writes three keys, passing refresh to refreshAdapter even when it is null; a null
     * TitleComponent throws NullPointerException.
     */
    public override fun toJson(writer: JsonWriter, value: TitleComponent?) {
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
     * 36 equals the length of "GeneratedJsonAdapter(TitleComponent)".
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("TitleComponent").append(')') }
}
