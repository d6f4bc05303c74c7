/*
 * Reads and writes StackComponent as a JSON object with the keys "type", "data" and "refresh",
 * each handled by an adapter obtained from Moshi at construction. fromJson collects the three
 * values, ignores unknown keys and notes in mask whether "refresh" appeared. If it did, the
 * primary constructor is called directly. Otherwise a cached, reflectively found constructor
 * receives the mask so that the declared default for refresh is used. toJson emits all three keys
 * in a fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.Stack
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StackComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StackComponent>() {
    /**
     * selectName returns the position in this list, so reordering the names would mismatch
     * branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val dataAdapter: JsonAdapter<Stack> = moshi.adapter(Stack::class.java, emptySet(),
        "data")

    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java,
        emptySet(), "refresh")

    @Volatile
    private var constructorRef: Constructor<StackComponent>? = null
    public override fun fromJson(reader: JsonReader): StackComponent {
        reader.beginObject()
        var type: String? = null
        var data: Stack? = null
        var refresh: Updates? = null
        // Bit 2 stands for refresh; -1 means no defaulted parameter has been supplied yet.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                // Repeated keys overwrite earlier values, so the last "data" in the object wins.
                1 -> data = dataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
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
        // 0xfffffffb is -1 with bit 2 cleared; since refresh is the only defaulted parameter,
        // equality means nothing needs a default.
        if (mask == 0xfffffffb.toInt()) {
            return StackComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh
            )
        } else {
            // Copied into a local so the volatile field is read once per call; on the first
            // reflected build the constructor is found and stored.
            val localConstructor: Constructor<StackComponent>? = this.constructorRef
            return if (localConstructor == null) {
                val constructor: Constructor<StackComponent> =
                    StackComponent::class.java.getDeclaredConstructor(String::class.java,
                    Stack::class.java, Updates::class.java, Int::class.javaPrimitiveType,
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
     * Throws NullPointerException for a null value, and writes "refresh" unconditionally, so a
     * null refresh is still handed to refreshAdapter.
     */
    public override fun toJson(writer: JsonWriter, value: StackComponent?) {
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

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("StackComponent").append(')') }
}
