/*
 * Maps a JSON object with an integer "remaining" and a boolean "isMetered" to ContentMetering and
 * back through Moshi's Int and Boolean adapters. Both members are mandatory. fromJson rejects
 * either one being null or absent, ignores any other key, and constructs the object once the
 * closing brace has been read. toJson writes the two members in the same order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `ContentMetering` JSON adapter
 */
@Suppress("LocalVariableName")
internal class ContentMeteringJsonAdapter(moshi: Moshi) : JsonAdapter<ContentMetering>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("remaining", "isMetered")

    // delegate adapters
    private val remainingAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "remaining")
    private val isMeteredAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isMetered")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): ContentMetering {
        reader.beginObject()
        // These locals are nullable so that null can mean "not seen yet"; the constructor call
        // after the loop tells that case apart from a value that was present.
        var remaining: Int? = null
        var isMetered: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> remaining = remainingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining", "remaining", reader)
                1 -> isMetered = isMeteredAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMetered", "isMetered", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"remaining": 3} reaches this point with isMetered still null, so the second
        // missingProperty error is thrown. {"remaining": 3, "isMetered": true, "x": 1} yields
        // ContentMetering(3, true), with "x" skipped.
        return ContentMetering(remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            isMetered ?: throw Util.missingProperty("isMetered", "isMetered", reader))
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: ContentMetering?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("remaining")
        remainingAdapter.toJson(writer, value_.remaining)
        writer.name("isMetered")
        isMeteredAdapter.toJson(writer, value_.isMetered)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContentMetering)"
}
