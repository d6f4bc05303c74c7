/*
 * Maps SessionFeatures to a JSON object of three required booleans, coPlay, download and noAds,
 * all read and written through one Boolean adapter from Moshi. Reading fills three nullable locals
 * by options index and skips unknown keys. It then builds the object after endObject and throws
 * for the first missing flag in constructor argument order.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<SessionFeatures>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coPlay", "download", "noAds")

    /**
     * All three flags share this one adapter because they have the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "coPlay")

    /**
     * For example, {"noAds":true,"coPlay":false} leaves download null, so the missing-property
     * error for download is thrown after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): SessionFeatures {
        var coPlay: Boolean? = null
        var download: Boolean? = null
        var noAds: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
    		    0 -> {
                    // A JSON null for any flag throws at once rather than defaulting to false.
                    coPlay = booleanAdapter.fromJson(reader)
                    if (coPlay == null) {
                        throw Util.unexpectedNull("coPlay", "coPlay", reader)
                    }
                }
    		    1 -> {
                    download = booleanAdapter.fromJson(reader)
                    if (download == null) {
                        throw Util.unexpectedNull("download", "download", reader)
                    }
                }
    		    2 -> {
                    noAds = booleanAdapter.fromJson(reader)
                    if (noAds == null) {
                        throw Util.unexpectedNull("noAds", "noAds", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SessionFeatures(
            coPlay = coPlay ?: throw Util.missingProperty("coPlay", "coPlay", reader),
            download = download ?: throw Util.missingProperty("download", "download", reader),
            noAds = noAds ?: throw Util.missingProperty("noAds", "noAds", reader))
    }

    /**
     * Writes the keys in the order coPlay, download, noAds. A null value throws, so wrap with
     * nullSafe() for nullable fields.
     */
    override fun toJson(writer: JsonWriter, value_: SessionFeatures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coPlay")
        booleanAdapter.toJson(writer, value_.coPlay)
        writer.name("download")
        booleanAdapter.toJson(writer, value_.download)
        writer.name("noAds")
        booleanAdapter.toJson(writer, value_.noAds)
        writer.endObject()
    }

    /**
     * The label is 21 + 15 + 1 = 37 characters, the capacity given to the builder.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SessionFeatures").append(')')
    }
}
