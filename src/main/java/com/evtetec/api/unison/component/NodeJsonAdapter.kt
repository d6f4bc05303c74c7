/*
 * Converts Node objects to and from JSON objects with the keys id, header, footer, attributes,
 * components and tags, delegating each value to an adapter built from the Moshi instance. header
 * and footer share one NodeBanner adapter, and components are decoded through a List adapter whose
 * element type is Component with a wildcard argument. Decoding gathers values into locals and a
 * bitmask. When both components and tags were read, the primary constructor runs; otherwise the
 * reflective defaults constructor, cached in constructorRef, receives the mask. Encoding writes
 * the six keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import component.Component

/**
 * Moshi JSON adapter for [Node].
 */
internal class NodeJsonAdapter(moshi: Moshi) : JsonAdapter<Node>() {
    @Volatile
    private var constructorRef: Constructor<Node>? = null

    /**
     * Indexes 0 to 5 returned by selectName follow this order and must match the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("id", "header", "footer", "attributes", "components", "tags")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableNodeBannerAdapter: JsonAdapter<NodeBanner?> =
        moshi.adapter(NodeBanner::class.java, emptySet(), "header")
    private val nullableAttributesAdapter: JsonAdapter<Attributes?> =
        moshi.adapter(Attributes::class.java, emptySet(), "attributes")
    /**
     * Types.subtypeOf(Any) builds the wildcard that stands for Component<*>, so Moshi looks up an
     * adapter for a list of Component of any data type.
     */
    private val componentsListAdapter: JsonAdapter<List<Component<*>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java))
            ),
            emptySet(), "components"
        )
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): Node {
        var components: List<Component<*>>? = null
        var tags: List<String>? = null
        var id: String? = null
        var header: NodeBanner? = null
        var footer: NodeBanner? = null
        var attributes: Attributes? = null
        // Only bit 4 (0x10, components) and bit 5 (0x20, tags) are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id, header, footer and attributes accept JSON null, and absent keys leave
                    // them null without an error.
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    header = nullableNodeBannerAdapter.fromJson(reader)
                }
                2 -> {
                    footer = nullableNodeBannerAdapter.fromJson(reader)
                }
                3 -> {
                    attributes = nullableAttributesAdapter.fromJson(reader)
                }
                4 -> {
                    components = componentsListAdapter.fromJson(reader)
                    if (components == null) {
                        // JSON null is refused for components and tags; their defaults can apply
                        // only when the key is missing altogether.
                        throw Util.unexpectedNull("components", "components", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    tags = stringListAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // -0x31 is the inverse of 0x30, so the direct constructor is used only when both
        // components and tags were read. For example, a payload with components but no tags ends
        // with mask -17 and goes the reflective way.
        if (mask == -0x00000031) {
            @Suppress("UNCHECKED_CAST")
            return Node(
                id = id,
                header = header,
                footer = footer,
                attributes = attributes,
                components = components as List<Component<*>>,
                tags = tags as List<String>
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Node>? = constructorRef

            if (localConstructor == null) {
                localConstructor = Node::class.java.getDeclaredConstructor(
                    String::class.java,
                    NodeBanner::class.java,
                    NodeBanner::class.java,
                    Attributes::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The final null fills the DefaultConstructorMarker parameter that Kotlin's defaults
            // constructor takes after the mask.
            return localConstructor.newInstance(id, header, footer, attributes, components, tags, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Node?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, including keys whose values are null.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("header")
        nullableNodeBannerAdapter.toJson(writer, value.header)
        writer.name("footer")
        nullableNodeBannerAdapter.toJson(writer, value.footer)
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value.attributes)
        writer.name("components")
        componentsListAdapter.toJson(writer, value.components)
        writer.name("tags")
        stringListAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Node")
        append(')')
    }
}
