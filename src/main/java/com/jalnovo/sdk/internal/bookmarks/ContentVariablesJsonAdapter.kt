/*
 * Converts ContentVariables to and from a JSON object with a single "contentId" array of strings,
 * and hands the array to a list adapter obtained from Moshi. Reading skips unknown keys and fails
 * when contentId is null or absent; writing emits only that one field and rejects a null value.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContentVariablesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentVariables>() {
    /**
     * With these options, selectName returns 0 for "contentId" and -1 for any other key, which
     * sends that key to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), kotlin.collections.emptySet(), "contentId")

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("ContentVariables").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ContentVariables {
        var contentId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; if the key repeats, the last array read wins.
                0 -> contentId = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentId", "contentId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without a contentId key throws missingProperty.
        return ContentVariables(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentVariables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        listOfStringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }
}
