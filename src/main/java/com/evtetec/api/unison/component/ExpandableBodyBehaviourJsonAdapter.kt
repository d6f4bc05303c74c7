/*
 * Converts ExpandableBodyBehaviour to and from a JSON object with three required keys, type,
 * collapsedLineCount and collapsedCharacterCount, using adapters from the given Moshi. No
 * parameter has a default, so the primary constructor is called directly without any bitmask.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpandableBodyBehaviourJsonAdapter(
		moshi: Moshi
) : JsonAdapter<ExpandableBodyBehaviour>() {
	private val options: JsonReader.Options =
			JsonReader.Options.of("type", "collapsedLineCount", "collapsedCharacterCount")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	/**
	 * One Int adapter serves both count fields; the name passed is only the first of them.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "collapsedLineCount")

	override fun fromJson(reader: JsonReader): ExpandableBodyBehaviour {
		reader.beginObject()
		var type: String? = null
		var collapsedLineCount: Int? = null
		var collapsedCharacterCount: Int? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unrecognised keys and their values are skipped.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				}
				1 -> {
					// Both counts accept any Int the adapter yields, including zero or negative
					// values; an explicit null throws.
					collapsedLineCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collapsedLineCount", "collapsedLineCount", reader)
				}
				2 -> {
					collapsedCharacterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collapsedCharacterCount", "collapsedCharacterCount", reader)
				}
			}
		}
		reader.endObject()
		// Checks run in declaration order, so the first missing key reported is type, then
		// collapsedLineCount, then collapsedCharacterCount.
		if (type == null) {
			throw Util.missingProperty("type", "type", reader)
		}
		if (collapsedLineCount == null) {
			throw Util.missingProperty("collapsedLineCount", "collapsedLineCount", reader)
		}
		if (collapsedCharacterCount == null) {
			throw Util.missingProperty("collapsedCharacterCount", "collapsedCharacterCount", reader)
		}
		return ExpandableBodyBehaviour(
				type = type,
				collapsedLineCount = collapsedLineCount,
				collapsedCharacterCount = collapsedCharacterCount
		)
	}

	override fun toJson(writer: JsonWriter, value: ExpandableBodyBehaviour?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Keys are written in declaration order, whatever order they were read in.
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.name("collapsedLineCount")
		intAdapter.toJson(writer, value.collapsedLineCount)
		writer.name("collapsedCharacterCount")
		intAdapter.toJson(writer, value.collapsedCharacterCount)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "ExpandableBodyBehaviour" + ")"
	}
}
