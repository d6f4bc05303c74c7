/*
 * Reads and writes AdAudioData as a JSON object with four required properties: the channel count
 * as an int and codec, language and name as strings. fromJson matches each key against a prebuilt
 * options table, hands values to Moshi's int and String adapters, and builds the object only after
 * the closing brace, so an absent or null property fails with an error naming it. toJson writes
 * the same four names in a fixed order.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdAudioDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdAudioData>() {

    /**
     * selectName returns the index in this list, which the branches 0 to 3 in fromJson depend on,
     * so the order here and there must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "playlistAudioChannels", "playlistAudioCodec", "playlistAudioLanguage",
        "playlistAudioName"
    )

    private val channelsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "playlistAudioChannels"
    )

    /**
     * One String adapter is shared by codec, language and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "playlistAudioCodec"
    )

    override fun fromJson(reader: JsonReader): AdAudioData {
        reader.beginObject()
        var playlistAudioChannels: Int? = null
        var playlistAudioCodec: String? = null
        var playlistAudioLanguage: String? = null
        var playlistAudioName: String? = null
        // A repeated key is read again and its last value wins; unknown keys are skipped together
        // with their whole value, nested or not.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> playlistAudioChannels = channelsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playlistAudioChannels", "playlistAudioChannels", reader)
                1 -> playlistAudioCodec = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playlistAudioCodec", "playlistAudioCodec", reader)
                2 -> playlistAudioLanguage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playlistAudioLanguage", "playlistAudioLanguage", reader)
                3 -> playlistAudioName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playlistAudioName", "playlistAudioName", reader)
            }
        }
        reader.endObject()
        // Presence is checked only here, after the object is closed, so keys may come in any
        // order.
        return AdAudioData(
            playlistAudioChannels
                ?: throw Util.missingProperty("playlistAudioChannels", "playlistAudioChannels", reader),
            playlistAudioCodec
                ?: throw Util.missingProperty("playlistAudioCodec", "playlistAudioCodec", reader),
            playlistAudioLanguage
                ?: throw Util.missingProperty("playlistAudioLanguage", "playlistAudioLanguage", reader),
            playlistAudioName
                ?: throw Util.missingProperty("playlistAudioName", "playlistAudioName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdAudioData?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("playlistAudioChannels")
        channelsAdapter.toJson(writer, value.playlistAudioChannels)
        writer.name("playlistAudioCodec")
        stringAdapter.toJson(writer, value.playlistAudioCodec)
        writer.name("playlistAudioLanguage")
        stringAdapter.toJson(writer, value.playlistAudioLanguage)
        writer.name("playlistAudioName")
        stringAdapter.toJson(writer, value.playlistAudioName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdAudioData)"
    }
}
