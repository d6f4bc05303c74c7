/*
 * Reads and writes PlaybackSelectionProperties, a four-key JSON object that nests the other
 * selection types, handing each value to the adapter Moshi resolves for that type. attributes and
 * tracking are required and non-null; adTracking and preferences may be null or absent. Errors
 * raised by the nested adapters propagate out of fromJson, since nothing here catches them.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlaybackSelectionPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackSelectionProperties>() {
    /**
     * The when in fromJson branches on positions in this list, so keys and branch numbers must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "tracking",
        "adTracking", "preferences")

    private val playbackSelectionAttributesAdapter: JsonAdapter<PlaybackSelectionAttributes> =
        moshi.adapter(PlaybackSelectionAttributes::class.java, emptySet(), "attributes")

    private val playbackSelectionTrackingAdapter: JsonAdapter<PlaybackSelectionTracking> =
        moshi.adapter(PlaybackSelectionTracking::class.java, emptySet(), "tracking")

    private val nullablePlaybackSelectionAdTrackingAdapter:
        JsonAdapter<PlaybackSelectionAdTracking?> =
        moshi.adapter(PlaybackSelectionAdTracking::class.java, emptySet(), "adTracking")

    private val nullablePlaybackSelectionPreferencesAdapter:
        JsonAdapter<PlaybackSelectionPreferences?> =
        moshi.adapter(PlaybackSelectionPreferences::class.java, emptySet(), "preferences")

    /**
     * 49 is the exact result length: 21 prefix characters, 27 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PlaybackSelectionProperties").append(')') }

    override fun fromJson(reader: JsonReader): PlaybackSelectionProperties {
        var attributes: PlaybackSelectionAttributes? = null
        var tracking: PlaybackSelectionTracking? = null
        var adTracking: PlaybackSelectionAdTracking? = null
        var preferences: PlaybackSelectionPreferences? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for attributes or tracking fails at once with the reader path;
                // an absent key is reported after endObject by missingProperty.
                0 -> attributes = playbackSelectionAttributesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("attributes", "attributes", reader)
                1 -> tracking = playbackSelectionTrackingAdapter.fromJson(reader)
                    ?: throw unexpectedNull("tracking", "tracking", reader)
                2 -> adTracking = nullablePlaybackSelectionAdTrackingAdapter.fromJson(reader)
                3 -> preferences = nullablePlaybackSelectionPreferencesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both required checks run only here, so an object lacking both reports attributes, the
        // first one checked.
        return PlaybackSelectionProperties(
            attributes = attributes ?: throw missingProperty("attributes",
                "attributes", reader),
            tracking = tracking ?: throw missingProperty("tracking", "tracking",
                reader),
            adTracking = adTracking, preferences = preferences
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackSelectionProperties?) {
        // Null is refused instead of written; nullSafe() on this adapter would emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        playbackSelectionAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("tracking")
        playbackSelectionTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("adTracking")
        // Whether a null adTracking or preferences appears as a key with null or is omitted
        // depends on the writer's serializeNulls setting.
        nullablePlaybackSelectionAdTrackingAdapter.toJson(writer, value_.adTracking)
        writer.name("preferences")
        nullablePlaybackSelectionPreferencesAdapter.toJson(writer, value_.preferences)
        writer.endObject()
    }
}
