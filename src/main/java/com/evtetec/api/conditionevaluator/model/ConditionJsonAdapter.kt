/*
 * Reads and writes Condition as JSON with Moshi, handing each property to an adapter taken from
 * the Moshi instance, so nested condition and conditions recurse into Condition again. fromJson
 * records in a bit mask which properties with defaults were present. When all of them were, it
 * calls the primary constructor; otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached. toJson writes all six names in a fixed order.
 */
package com.evtetec.api.conditionevaluator.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import condition.ConditionComparator
import condition.ConditionType
import java.lang.reflect.Constructor

class ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<Condition>() {

    /**
     * Filled the first time the defaults constructor is needed. It is volatile so that a value
     * stored by one thread is seen by the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<Condition>? = null

    /**
     * The position of each name here is the index that the when branches in fromJson match on:
     * comparator is 0 and value is 5.
     */
    private val options = JsonReader.Options.of("comparator", "condition", "conditions", "token", "type", "value")

    private val comparatorAdapter: JsonAdapter<ConditionComparator?> =
        moshi.adapter(ConditionComparator::class.java, emptySet(), "comparator")
    private val conditionAdapter: JsonAdapter<Condition?> = moshi.adapter(Condition::class.java, emptySet(), "condition")
    private val conditionsAdapter: JsonAdapter<List<Condition>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Condition::class.java), emptySet(), "conditions")
    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val typeAdapter: JsonAdapter<ConditionType> = moshi.adapter(ConditionType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Condition = reader.run {
        beginObject()
        var typeValue: ConditionType? = null
        // Starts with every bit set, and reading a defaulted property clears its bit: comparator
        // is bit 0 and value is bit 5. Type is bit 4; it is required and is never cleared.
        var index: Int = -1
        var comparatorValue: ConditionComparator? = null
        var conditionValue: Condition? = null
        var conditionsValue: List<Condition>? = null
        var tokenValue: String? = null
        var valueValue: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, not rejected.
                    skipName()
                    skipValue()
                }
                0 -> {
                    comparatorValue = comparatorAdapter.fromJson(reader)
                    index = index and 1.inv()
                }
                1 -> {
                    conditionValue = conditionAdapter.fromJson(reader)
                    index = index and 2.inv()
                }
                2 -> {
                    conditionsValue = conditionsAdapter.fromJson(reader)
                    if (conditionsValue == null) {
                        // An explicit null for conditions is rejected, because the property is a
                        // non-null list.
                        throw Util.unexpectedNull("conditions", "conditions", reader)
                    }
                    index = index and 4.inv()
                }
                3 -> {
                    tokenValue = tokenAdapter.fromJson(reader)
                    index = index and 8.inv()
                }
                4 -> {
                    // No bit is cleared for type; whether it was present is checked after the
                    // loop.
                    typeValue = typeAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                5 -> {
                    // Value reuses the string adapter of token, because both are nullable strings.
                    valueValue = tokenAdapter.fromJson(reader)
                    index = index and 32.inv()
                }
            }
        }
        endObject()

        // All defaulted properties were present, so the primary constructor can be used.
        if (index == 0xFFFFFFD0.toInt()) {
            if (typeValue == null) {
                throw Util.missingProperty("type", "type", reader)
            }

            // The cast holds because bit 2 is cleared only after conditions has been read as
            // non-null.
            Condition(comparatorValue, conditionValue, conditionsValue as List<Condition>, tokenValue, typeValue, valueValue)
        } else {
            // For example, JSON with only type and conditions leaves index at 0xFFFFFFFB, so this
            // branch runs. The bits still set for comparator, condition, token and value tell the
            // defaults constructor to use their defaults.
            val constructor = cachedConstructor ?: Condition::class.java.getDeclaredConstructor(ConditionComparator::class.java, Condition::class.java, List::class.java, String::class.java,
                ConditionType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }

            if (typeValue == null) {
                throw Util.missingProperty("type", "type", reader)
            }

            // The trailing null fills the constructor's marker parameter.
            val instance = constructor.newInstance(comparatorValue, conditionValue, conditionsValue, tokenValue, typeValue, valueValue, index, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Condition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comparator")
        comparatorAdapter.toJson(writer, value_.comparator)
        writer.name("condition")
        conditionAdapter.toJson(writer, value_.condition)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value_.conditions)
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("value")
        tokenAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Condition"})"
}
