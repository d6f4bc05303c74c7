/*
 * Maps Date to a JSON object with a required "value" string and optional "semantics" and "format"
 * strings, handled by Moshi String adapters. fromJson gathers the members in any order, skips
 * unknown keys, and only then checks that value was present. toJson writes value, semantics and
 * format back in that order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `Date` JSON adapter
 */
@Suppress("LocalVariableName")
internal class DateJsonAdapter(moshi: Moshi) : JsonAdapter<Date>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("value", "semantics", "format")

    // delegate adapters
    private val valueAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")
    private val semanticsAdapter = moshi.adapter<String>(String::class.java, emptySet(), "semantics")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Date {
        reader.beginObject()
        var value_: String? = null
        var semantics: String? = null
        var format: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // In both error helpers the first argument, "value__", is the property name that
                // gets reported, and the second is the JSON key, so the message shows both.
                0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> semantics = semanticsAdapter.fromJson(reader)
                // format shares semanticsAdapter because both are nullable strings.
                2 -> format = semanticsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"format": "f"} leaves value_ null and throws a missing-property error, while
        // {"value": "v"} gives Date("v", null, null).
        return Date(value_ ?: throw Util.missingProperty("value__", "value", reader), semantics, format)
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Date?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("semantics")
        semanticsAdapter.toJson(writer, value_.semantics)
        writer.name("format")
        semanticsAdapter.toJson(writer, value_.format)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Date)"
}
