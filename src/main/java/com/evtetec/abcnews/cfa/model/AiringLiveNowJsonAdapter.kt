/*
 * Converts AiringLiveNow to and from a JSON object with the keys id, title, logo and attributes.
 * No parameter has a default, so fromJson needs no mask and calls the constructor directly. id and
 * title must appear with non-null values, or a missing or null error is thrown, while logo and
 * attributes may be absent or null and then stay null. Unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package com.evtetec.abcnews.cfa.model

import com.evtetec.api.unison.raw.Thumbnail
import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiringLiveNowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiringLiveNow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "logo", "attributes")

    /**
     * Shared by id and title, which both read non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableThumbnailAdapter: JsonAdapter<Thumbnail?> = moshi.adapter(Thumbnail::class.java, emptySet(),
            "logo")

    private val nullableAttributesAdapter: JsonAdapter<Attributes?> = moshi.adapter(Attributes::class.java,
            emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): AiringLiveNow {
        var id: String? = null
        var title: String? = null
        var logo: Thumbnail? = null
        var attributes: Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, rather than waiting for the missing-property check
                // after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> logo = nullableThumbnailAdapter.fromJson(reader)
                3 -> attributes = nullableAttributesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AiringLiveNow(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            logo = logo,
            attributes = attributes
        )
    }

    /**
     * Writes all four keys in declaration order, passing logo and attributes through the nullable
     * adapters even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: AiringLiveNow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("logo")
        nullableThumbnailAdapter.toJson(writer, value_.logo)
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AiringLiveNow").append(')')
    }
}
