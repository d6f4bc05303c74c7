/*
 * Converts a PlaybackConfig to and from a JSON object. A string scenario is required, and the two
 * size limits are optional integers. fromJson keeps each recognised value in a local variable as
 * the keys arrive in any order, skips unknown keys, and checks for a missing scenario only after
 * the object closes. toJson always writes all three keys.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaybackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackConfig>() {
    private val options = JsonReader.Options.of("scenario",
        "maxVideoHeight",
        "maxVideoWidth")

    private val scenarioAdapter = moshi.adapter<String>(String::class.java, emptySet(), "scenario")

    /**
     * One boxed Int adapter serves both maxVideoHeight and maxVideoWidth. Its type is nullable, so
     * an absent or null size stays null in the result.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "maxVideoHeight")

    override fun fromJson(reader: JsonReader): PlaybackConfig {
        var scenario: String? = null
        var maxVideoHeight: Int? = null
        var maxVideoWidth: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scenario = scenarioAdapter.fromJson(reader)
                    // An explicit JSON null for scenario fails here at once. An absent scenario
                    // key is caught only after endObject, by missingProperty.
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                }
                1 -> {
                    maxVideoHeight = integerAdapter.fromJson(reader)
                }
                2 -> {
                    maxVideoWidth = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"scenario":"a","maxVideoWidth":1280,"x":1} gives scenario "a",
        // maxVideoHeight null and maxVideoWidth 1280, because the unknown "x" was skipped.
        return PlaybackConfig(
            scenario = scenario
                ?: throw Util.missingProperty("scenario", "scenario", reader),
            maxVideoHeight = maxVideoHeight,
            maxVideoWidth = maxVideoWidth
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaybackConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value.scenario)
        writer.name("maxVideoHeight")
        integerAdapter.toJson(writer, value.maxVideoHeight)
        writer.name("maxVideoWidth")
        integerAdapter.toJson(writer, value.maxVideoWidth)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(").append("PlaybackConfig")
        .append(')')
        .toString()
}
