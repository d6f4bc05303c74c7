package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i70.c_2
import t80.e1_2

/**
 * All three flags are required and none has a default, so a missing key or an explicit JSON null
 * fails the whole read.
 */
class SessionFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<SessionFeatures>() {
    private val options: JsonReader.Options = JsonReader.Options.a("coPlay", "download", "noAds")

    /**
     * One Boolean adapter is shared by all three fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.f(Boolean::class.java, e1_2.f(), "coPlay")

    override fun fromJson(reader: JsonReader): SessionFeatures {
        var coPlay: Boolean? = null
        var download: Boolean? = null
        var noAds: Boolean? = null
        reader.beginObject()
        while (reader.r()) {
            when (reader.n0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.W0()
                    reader.skipValue()
                }
    		    0 -> {
                    coPlay = booleanAdapter.fromJson(reader)
                    if (coPlay == null) {
                        throw c_2.x("coPlay", "coPlay", reader)
                    }
                }
    		    1 -> {
                    download = booleanAdapter.fromJson(reader)
                    if (download == null) {
                        throw c_2.x("download", "download", reader)
                    }
                }
    		    2 -> {
                    noAds = booleanAdapter.fromJson(reader)
                    if (noAds == null) {
                        throw c_2.x("noAds", "noAds", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, because a key may appear anywhere in the object.
        return SessionFeatures(
            coPlay = coPlay ?: throw c_2.o("coPlay", "coPlay", reader),
            download = download ?: throw c_2.o("download", "download", reader),
            noAds = noAds ?: throw c_2.o("noAds", "noAds", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionFeatures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the order coPlay, download, noAds, whatever order they were
        // read in.
        writer.q()
        writer.U("coPlay")
        booleanAdapter.toJson(writer, value_.coPlay)
        writer.U("download")
        booleanAdapter.toJson(writer, value_.download)
        writer.U("noAds")
        booleanAdapter.toJson(writer, value_.noAds)
        writer.D()
    }

    /**
     * Capacity 37 is the exact result length: 21 + 15 for "SessionFeatures" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SessionFeatures").append(')')
    }
}
