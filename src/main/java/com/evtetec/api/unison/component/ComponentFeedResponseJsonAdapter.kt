/*
 * Converts ComponentFeedResponse to and from JSON, with one field adapter for each property.
 * fromJson reads each key into a local variable and records in the bit mask mask0 which of the
 * properties with defaults were present. If all of them were seen, it calls the primary
 * constructor; otherwise it falls back to Kotlin's default-argument constructor, found by
 * reflection and cached, so absent keys take the data class defaults. toJson always writes all
 * five names in declaration order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.componentfeed.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import component.Component

class ComponentFeedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComponentFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reflection",
        "components",
        "pageInfo",
        "contentSiftingInfo",
        "associated"
    )

    private val reflectionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reflection")

    /**
     * Component<*> is built as Component<? extends Object>, so the requested adapter type matches
     * the star-projected list type of the property.
     */
    private val componentsAdapter: JsonAdapter<List<Component<*>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java))), emptySet(), "components")

    private val pageInfoAdapter: JsonAdapter<PageInfo> =
        moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    private val contentSiftingInfoAdapter: JsonAdapter<ContentSiftingInfo> =
        moshi.adapter(ContentSiftingInfo::class.java, emptySet(), "contentSiftingInfo")

    private val associatedAdapter: JsonAdapter<Associated> =
        moshi.adapter(Associated::class.java, emptySet(), "associated")

    @Volatile
    private var constructorCache: Constructor<ComponentFeedResponse>? = null

    override fun fromJson(reader: JsonReader): ComponentFeedResponse {
        var reflection: String? = null
        var components: List<Component<*>>? = null
        var pageInfo: PageInfo? = null
        var contentSiftingInfo: ContentSiftingInfo? = null
        var associated: Associated? = null

        // All bits start set, and each property with a default clears its own bit when its key is
        // read: components bit 1, pageInfo bit 2, contentSiftingInfo bit 3, associated bit 4. Bit
        // 0, for reflection, is never cleared because reflection has no default.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reflection = reflectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reflection", "reflection", reader
                )
                1 -> {
                    components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "components", "components", reader
                    )
                    // The bit is cleared only after a non-null list has been stored, so when the
                    // bit is clear, components!! below cannot fail.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is kept as null here and still clears the bit, which gives the
                    // same result as the declared default of null.
                    pageInfo = pageInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    contentSiftingInfo = contentSiftingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    associated = associatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "associated", "associated", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 has every bit set except bits 1 to 4. That means all four keys with defaults
        // were read, every value is known, and the plain constructor is enough.
        if (mask0 == 0xffffffe1.toInt()) {
            return ComponentFeedResponse(
                reflection ?: throw Util.missingProperty("reflection", "reflection", reader),
                components!!,
                pageInfo,
                contentSiftingInfo,
                associated!!
            )
        } else {
            // The extra Int parameter and the marker class pick out Kotlin's default-argument
            // constructor rather than the primary one.
            val localConstructor: Constructor<ComponentFeedResponse> =
                this.constructorCache ?: ComponentFeedResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    PageInfo::class.java,
                    ContentSiftingInfo::class.java,
                    Associated::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // Each parameter whose mask bit is still set gets its declared default. For example,
            // JSON with only reflection and components gives mask 0xfffffffd, so pageInfo and
            // contentSiftingInfo become null and associated becomes Associated(). The trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                reflection ?: throw Util.missingProperty("reflection", "reflection", reader),
                components,
                pageInfo,
                contentSiftingInfo,
                associated,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ComponentFeedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reflection")
        reflectionAdapter.toJson(writer, value_.reflection)
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value_.pageInfo)
        writer.name("contentSiftingInfo")
        contentSiftingInfoAdapter.toJson(writer, value_.contentSiftingInfo)
        writer.name("associated")
        associatedAdapter.toJson(writer, value_.associated)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ComponentFeedResponse")
            append(')')
        }
    }

}
