/*
 * Converts NodeComponent objects to and from JSON objects with the keys type, data, refresh and
 * tags, handing each value to a nested adapter obtained from the Moshi instance. Decoding gathers
 * the fields into locals while an Int bitmask records which defaultable keys appeared. When both
 * refresh and tags appeared, the primary constructor is called directly. Otherwise Kotlin's
 * synthetic defaults constructor is found by reflection, cached in constructorRef and given the
 * mask, so absent parameters take their defaults. Encoding writes all four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi JSON adapter for [NodeComponent].
 */
internal class NodeComponentJsonAdapter(moshi: Moshi) : JsonAdapter<NodeComponent>() {
    /**
     * Volatile so that a constructor stored by one decoding thread is seen by the others; it stays
     * null until a decode lacks refresh or tags.
     */
    @Volatile
    private var constructorRef: Constructor<NodeComponent>? = null

    /**
     * The key order fixes the indexes that selectName returns, and the when branches in fromJson
     * must match them: 0 type, 1 data, 2 refresh, 3 tags.
     */
    private val options = JsonReader.Options.of("type", "data", "refresh", "tags")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<Node> =
        moshi.adapter(Node::class.java, emptySet(), "data")
    private val nullableUpdatesAdapter: JsonAdapter<Updates?> =
        moshi.adapter(Updates::class.java, emptySet(), "refresh")
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): NodeComponent {
        var type: String? = null
        var data: Node? = null
        var refresh: Updates? = null
        var tags: List<String>? = null
        // All bits start set. Reading refresh clears bit 2 (0x4) and reading tags clears bit 3
        // (0x8). A bit left set tells the defaults constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are read and discarded, so extra fields in the payload don't
                    // fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // This rejects a key that is present with a JSON null value; a key that is
                        // absent is caught later by missingProperty.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    refresh = nullableUpdatesAdapter.fromJson(reader)
                    // The bit clears even when the value is JSON null, so an explicit null is
                    // passed on instead of being replaced by the default.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    tags = stringListAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // -0x0d is the inverse of 0xC, so this holds only when both refresh and tags were read.
        // For example, a payload without tags leaves mask at -5 and takes the reflective branch.
        if (mask == -0x0000000d) {
            @Suppress("UNCHECKED_CAST")
            return NodeComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh,
                tags = tags as List<String>
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<NodeComponent>? = constructorRef

            if (localConstructor == null) {
                @Suppress("PrivateApi")
                localConstructor = NodeComponent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Node::class.java,
                    Updates::class.java,
                    List::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker slot; type and data are still
            // required on this path.
            val result = localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                refresh,
                tags,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: NodeComponent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("refresh")
        nullableUpdatesAdapter.toJson(writer, value.refresh)
        writer.name("tags")
        stringListAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("NodeComponent")
        append(')')
    }
}
