/*
 * Converts ElectionHeaderComponent to and from a JSON object keyed type, data, refresh and tags,
 * with each value handled by an adapter taken from the given Moshi. fromJson records in a bitmask
 * which defaulted fields appeared. It calls the primary constructor when both did, and otherwise a
 * reflected default-arguments constructor that is cached after the first lookup. toJson writes all
 * four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.ElectionHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElectionHeaderComponentJsonAdapter(
		moshi: Moshi
) : JsonAdapter<ElectionHeaderComponent>() {
	private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	private val dataAdapter: JsonAdapter<ElectionHeader> = moshi.adapter(ElectionHeader::class.java, emptySet(), "data")

	private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java, emptySet(), "refresh")

	private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

	@Volatile
	private var constructorCache: Constructor<ElectionHeaderComponent>? = null

	override fun fromJson(reader: JsonReader): ElectionHeaderComponent {
		// Starts with every bit set; in the Kotlin default-arguments constructor, a set bit i
		// means parameter i takes its declared default.
		var i = -1
		reader.beginObject()
		var type: String? = null
		var data_: ElectionHeader? = null
		var refresh: Updates? = null
		var tags: List<String>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				}
				1 -> {
					data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
				}
				2 -> {
					refresh = refreshAdapter.fromJson(reader)
					// Clears bit 2 (refresh is parameter 2) even when the JSON value is null,
					// since an explicit null still counts as supplied.
					i = i and 4.inv()
				}
				3 -> {
					// An explicit null for tags throws rather than falling back to the empty-list
					// default; clearing bit 3 then marks tags as supplied.
					tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
					i = i and 8.inv()
				}
			}
		}
		reader.endObject()
		// -13: both defaulted parameters (refresh and tags) were present in the JSON
		if (i == -13) {
			if (type == null) {
				throw Util.missingProperty("type", "type", reader)
			}
			if (data_ == null) {
				throw Util.missingProperty("data_", "data", reader)
			}
			return ElectionHeaderComponent(
					type = type,
					data = data_,
					refresh = refresh,
					tags = tags as List<String>
			)
		}
		// Example: if only refresh is present, -1 and not 4 gives -5 with bit 3 still set, so the
		// constructor ignores the null tags and uses the empty list.
		val localConstructor: Constructor<ElectionHeaderComponent> = this.constructorCache ?: ElectionHeaderComponent::class
				.java.getDeclaredConstructor(
						String::class.java,
						ElectionHeader::class.java,
						Updates::class.java,
						List::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				)
				.also { this.constructorCache = it }
		// type and data are still checked here; the trailing null fills the constructor's marker
		// parameter.
		return localConstructor.newInstance(
				type ?: throw Util.missingProperty("type", "type", reader),
				data_ ?: throw Util.missingProperty("data_", "data", reader),
				refresh,
				tags,
				i,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value: ElectionHeaderComponent?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.name("data")
		dataAdapter.toJson(writer, value.data)
		writer.name("refresh")
		refreshAdapter.toJson(writer, value.refresh)
		writer.name("tags")
		tagsAdapter.toJson(writer, value.tags)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "ElectionHeaderComponent" + ")"
	}
}
