/*
 * Converts a VodPlaybackConfig to and from a JSON object. It reads the same three keys as
 * PlaybackConfigJsonAdapter: a required string scenario and optional integer height and width
 * limits. fromJson collects values as the keys arrive in any order, skips unknown names, and
 * checks for a missing scenario after the object closes. toJson always writes all three keys in
 * the order of the options table.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VodPlaybackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VodPlaybackConfig>() {
    /**
     * Indices 0, 1 and 2 here match the branches in fromJson. Reordering these names without
     * updating the when would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("scenario",
        "maxVideoHeight",
        "maxVideoWidth")

    private val scenarioAdapter = moshi.adapter<String>(String::class.java, emptySet(), "scenario")

    /**
     * A nullable boxed Int adapter is shared by both size keys, so either size may be absent or
     * null.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "maxVideoHeight")

    override fun fromJson(reader: JsonReader): VodPlaybackConfig {
        var scenario: String? = null
        var maxVideoHeight: Int? = null
        var maxVideoWidth: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for scenario throws at once. Without this check a null would be
                    // treated later as a missing key.
                    scenario = scenarioAdapter.fromJson(reader)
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
        // For example, {"maxVideoHeight":720,"scenario":"b"} gives scenario "b", height 720 and
        // width null. Without "scenario", missingProperty is thrown here.
        return VodPlaybackConfig(
            scenario = scenario
                ?: throw Util.missingProperty("scenario", "scenario", reader),
            maxVideoHeight = maxVideoHeight,
            maxVideoWidth = maxVideoWidth
        )
    }

    override fun toJson(writer: JsonWriter, value: VodPlaybackConfig?) {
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

    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(")
        .append("VodPlaybackConfig")
        .append(')')
        .toString()
}
