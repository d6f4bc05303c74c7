/*
 * Maps Placeholder.Source.Url to and from a JSON object that holds a single url key. Unknown keys
 * are skipped. A missing url and a JSON null both produce a Url whose url is null, so neither case
 * throws.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Placeholder_Source_UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholder.Source.Url>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    override fun fromJson(reader: JsonReader): Placeholder.Source.Url {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = urlAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"url":null,"x":1} skips x and yields Url(null). An empty object {} gives the
        // same result.
        return Placeholder.Source.Url(url)
    }

    override fun toJson(writer: JsonWriter, value_: Placeholder.Source.Url?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // url may be null here and is passed to urlAdapter unchanged.
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Placeholder.Source.Url").append(')')
    }
}
