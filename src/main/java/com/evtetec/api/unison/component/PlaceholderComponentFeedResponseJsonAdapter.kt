/*
 * Reads and writes PlaceholderComponentFeedResponse as a JSON object with keys components and
 * associated. Both constructor parameters have defaults, so fromJson tracks in mask0 which keys
 * arrived and calls the constructor directly only when both did. Otherwise it invokes Kotlin's
 * defaults constructor through a reflectively found, cached Constructor. Neither key may hold JSON
 * null.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import component.Component

internal class PlaceholderComponentFeedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceholderComponentFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("components", "associated")

    /**
     * Asks Moshi for an adapter of List<Component<out Any>>; whichever adapter the Moshi instance
     * supplies for Component decides how each element is read and written.
     */
    private val componentsAdapter: JsonAdapter<List<Component<*>>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java))), kotlin.collections.emptySet(), "components")

    private val associatedAdapter: JsonAdapter<Associated> = moshi.adapter(Associated::class.java, kotlin.collections.emptySet(), "associated")

    @Volatile
    private var constructorCache: Constructor<PlaceholderComponentFeedResponse>? = null

    override fun fromJson(reader: JsonReader): PlaceholderComponentFeedResponse {
        // Bit 0 stands for components and bit 1 for associated; a set bit tells the defaults
        // constructor to use the declared default.
        var mask0 = -1
        var components: List<Component<*>>? = null
        var associated: Associated? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("components",
                            "components", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    associated = associatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("associated",
                            "associated", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, an object holding only
        // associated leaves mask0 at 0xfffffffe, so the reflective path runs and components
        // becomes emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PlaceholderComponentFeedResponse(
                    components = components!!,
                    associated = associated!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlaceholderComponentFeedResponse> = this.constructorCache ?: PlaceholderComponentFeedResponse::class.java.getDeclaredConstructor(List::class.java, Associated::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // An argument is null here only while its bit is still set, so the constructor
            // replaces it with its default; the final null fills the marker parameter.
            localConstructor.newInstance(
                    components,
                    associated,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaceholderComponentFeedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.name("associated")
        associatedAdapter.toJson(writer, value_.associated)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PlaceholderComponentFeedResponse").append(')')
    }
}
