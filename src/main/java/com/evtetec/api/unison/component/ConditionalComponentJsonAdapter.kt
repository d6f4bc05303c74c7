/*
 * Converts ConditionalComponent to and from a JSON object with three required keys. The key
 * component is parsed by the adapter for Component<*>, variantIdentifier is read as a string, and
 * availableWhen maps to the condition property. Every value must be non-null, and once the object
 * ends, missing keys are reported one at a time in the order component, variantIdentifier,
 * condition. toJson writes the same three names back, using availableWhen for condition.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.conditionevaluator.model.Condition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import component.Component

class ConditionalComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConditionalComponent>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "component", "variantIdentifier", "availableWhen"
    )

    private val componentAdapter: JsonAdapter<Component<*>> =
        moshi.adapter(
            Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java)),
            emptySet(),
            "component"
        )

    private val variantIdentifierAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "variantIdentifier")

    /**
     * The adapter is requested under the property name condition, while the JSON key it reads and
     * writes is availableWhen.
     */
    private val conditionAdapter: JsonAdapter<Condition> =
        moshi.adapter(Condition::class.java, emptySet(), "condition")

    override fun fromJson(reader: JsonReader): ConditionalComponent {
        var component: Component<*>? = null
        var variantIdentifier: String? = null
        var condition: Condition? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value replaces the earlier one. A JSON null
                // for any of the three keys fails immediately.
                0 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "component", "component", reader
                )
                1 -> variantIdentifier = variantIdentifierAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "variantIdentifier", "variantIdentifier", reader
                    )
                // The error names both the property and its JSON key, so a failure points at
                // availableWhen in the input.
                2 -> condition = conditionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "condition", "availableWhen", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first absent key is reported. For example, if both variantIdentifier and
        // availableWhen are missing, the error names variantIdentifier.
        if (component != null) {
            if (variantIdentifier != null) {
                if (condition != null) {
                    return ConditionalComponent(
                        component = component,
                        variantIdentifier = variantIdentifier,
                        condition = condition
                    )
                } else {
                    throw Util.missingProperty("condition", "availableWhen", reader)
                }
            } else {
                throw Util.missingProperty("variantIdentifier", "variantIdentifier", reader)
            }
        } else {
            throw Util.missingProperty("component", "component", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConditionalComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component")
        componentAdapter.toJson(writer, value_.component)
        writer.name("variantIdentifier")
        variantIdentifierAdapter.toJson(writer, value_.variantIdentifier)
        writer.name("availableWhen")
        conditionAdapter.toJson(writer, value_.condition)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for the prefix + 20 for the type name + 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("ConditionalComponent")
            append(')')
        }
    }
}
