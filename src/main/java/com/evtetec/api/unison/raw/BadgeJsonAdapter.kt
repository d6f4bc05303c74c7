/*
 * Reads and writes a Badge as a JSON object with the keys type, icon, title, tintColor and
 * actions, passing the values to String, HexColor and Actions adapters taken from Moshi. fromJson
 * gathers the values into locals and uses an int bitmask to record which of type, tintColor and
 * actions appeared. It then calls either the plain constructor or a cached reflective one that
 * fills in defaults. toJson writes all five names in a fixed order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for Badge.
 */
internal class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {

    /**
     * The order matters: selectName returns the index of the matched name, 0 for "type" through 4
     * for "actions", and the when in fromJson depends on those indexes; any other name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "icon", "title", "tintColor", "actions")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val hexColorAdapter: JsonAdapter<HexColor?> = moshi.adapter(HexColor::class.java, emptySet(), "tintColor")
    private val actionsAdapter: JsonAdapter<Actions?> = moshi.adapter(Actions::class.java, emptySet(), "actions")

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads; concurrent
     * first calls may each look it up, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorCache: Constructor<Badge>? = null

    override fun fromJson(reader: JsonReader): Badge? {
        reader.beginObject()
        var type: String? = null
        var icon: String? = null
        var title: String? = null
        var tintColor: HexColor? = null
        var actions: Actions? = null

        // Starts with every bit set; reading type, tintColor or actions clears that key's bit even
        // when the JSON value is null, so an explicit null overrides the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x0000_0001.inv()
                }
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> {
                    tintColor = hexColorAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    actions = actionsAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x0000_0010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_ffe6 is -1 with bits 0x1, 0x8 and 0x10 cleared, so it matches only when type,
        // tintColor and actions were all present. Example: JSON with only type and actions gives
        // 0xffff_ffee, where bit 0x8 is still set, so the else branch runs.
        return if (mask0 == 0xffff_ffe6.toInt()) {
            Badge(
                type,
                icon,
                title,
                tintColor,
                actions
            )
        } else {
            // Looks up Kotlin's synthetic constructor, which takes the five values plus the mask
            // and a marker; a set bit makes it use that parameter's default instead of the value
            // passed.
            val localConstructor: Constructor<Badge> =
                this.constructorCache
                    ?: Badge::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        HexColor::class.java,
                        Actions::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorCache = it }
            localConstructor.newInstance(
                type,
                icon,
                title,
                tintColor,
                actions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Badge?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("tintColor")
        hexColorAdapter.toJson(writer, value_.tintColor)

        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 27 is exactly the label's length: 21 characters for the prefix, 5 for
        // Badge and 1 for the closing parenthesis.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Badge").append(')')
            .toString()
    }
}
