/*
 * Reads and writes SessionParentalControls as a JSON object whose single optional property,
 * liveAndUnratedContent, is handed to the nested adapter Moshi supplies for
 * SessionLiveAndUnratedContent. Unlike the required fields in the other adapters, nothing here
 * throws for a missing or null value, and unknown keys are skipped.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


/**
 * JsonAdapter for [SessionParentalControls].
 */
class SessionParentalControlsJsonAdapter(moshi: Moshi) : JsonAdapter<SessionParentalControls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveAndUnratedContent")

    private val nullableSessionLiveAndUnratedContentAdapter: JsonAdapter<SessionLiveAndUnratedContent> =
        moshi.adapter(SessionLiveAndUnratedContent::class.java, emptySet(), "liveAndUnratedContent")

    override fun toString(): String = "GeneratedJsonAdapter(SessionParentalControls)"

    override fun fromJson(reader: JsonReader): SessionParentalControls {
        var liveAndUnratedContent: SessionLiveAndUnratedContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null or an absent key leaves liveAndUnratedContent null, so {} parses to
                // a SessionParentalControls with a null liveAndUnratedContent. A present object
                // still needs its own enabled field, or the nested adapter throws.
                0 -> liveAndUnratedContent = nullableSessionLiveAndUnratedContentAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()

        return SessionParentalControls(
            liveAndUnratedContent = liveAndUnratedContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionParentalControls?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("liveAndUnratedContent")
        // A null liveAndUnratedContent is passed to the nested adapter as null, and the writer's
        // serializeNulls setting decides whether the name is kept.
        nullableSessionLiveAndUnratedContentAdapter.toJson(writer, value_.liveAndUnratedContent)
        writer.endObject()
    }
}
