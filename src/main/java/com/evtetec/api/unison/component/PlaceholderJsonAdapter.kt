/*
 * Reads and writes Placeholder as a JSON object with id, header, attributes and source, passing
 * each value to the Moshi adapter for its type and ignoring unknown keys. id and source are
 * required. A JSON null for either throws as soon as it is read, and an absent key throws once the
 * object has ended. header and attributes accept a null or a missing key and end up null. toJson
 * writes all four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.internal.Util
import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.evtetec.api.unison.raw.componentfeed.GroupCardSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaceholderJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "header", "attributes", "source")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val headerAdapter: JsonAdapter<GroupCardSection?> = moshi.adapter(GroupCardSection::class.java, emptySet(), "header")
    private val attributesAdapter: JsonAdapter<Attributes?> = moshi.adapter(Attributes::class.java, emptySet(), "attributes")
    private val sourceAdapter: JsonAdapter<Placeholder.Source?> = moshi.adapter(Placeholder.Source::class.java, emptySet(), "source")
    override fun fromJson(reader: JsonReader): Placeholder {
        var id: String? = null
        var header: GroupCardSection? = null
        var attributes: Attributes? = null
        var source: Placeholder.Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    header = headerAdapter.fromJson(reader)
                }
                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                }
                3 -> {
                    source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }
            }
        }
        reader.endObject()

        // No property here has a default, so named arguments to the primary constructor are
        // enough. The elvis throws report both the property name and the JSON name along with the
        // reader's path.
        return Placeholder(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            header = header,
            attributes = attributes,
            source = source ?: throw Util.missingProperty("source", "source", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Placeholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("header")
        // header may be null and is handed to headerAdapter unchanged, like attributes below.
        headerAdapter.toJson(writer, value_.header)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Placeholder").append(')')
        }
    }
}
