/*
 * Converts DmcVideoResponse to and from a JSON object whose only key is "DmcVideos", mapped to the
 * Kotlin property dmcVideos and handed to the RuntimeData adapter obtained from Moshi. Reading
 * ignores other keys and throws if the value is null or the key never appears; writing always
 * emits the capitalised key.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.jalnovo.sdk.internal.bookmarks.DmcVideoResponse.RuntimeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DmcVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmcVideoResponse>() {
    /**
     * Names are matched exactly, so a lowercase "dmcVideos" key counts as unknown and is skipped;
     * dmcVideos then stays null and missingProperty throws.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DmcVideos")
    private val runtimeDataAdapter: JsonAdapter<RuntimeData> =
            moshi.adapter<RuntimeData>(RuntimeData::class.java, kotlin.collections.emptySet(),
            "dmcVideos")

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("DmcVideoResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DmcVideoResponse {
        var dmcVideos: RuntimeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property and the JSON key, here dmcVideos and
                // DmcVideos.
                0 -> dmcVideos = runtimeDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dmcVideos", "DmcVideos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DmcVideoResponse(
                dmcVideos = dmcVideos ?: throw Util.missingProperty("dmcVideos", "DmcVideos", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: DmcVideoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DmcVideos")
        runtimeDataAdapter.toJson(writer, value_.dmcVideos)
        writer.endObject()
    }
}
