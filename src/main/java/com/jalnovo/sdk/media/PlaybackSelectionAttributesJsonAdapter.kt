/*
 * Reads and writes PlaybackSelectionAttributes as a twelve-key JSON object, each value handled by
 * an adapter obtained from Moshi when this adapter is built. fromJson fills locals as keys arrive
 * in any order and constructs the object after endObject, and toJson emits every key in the order
 * of the options list. Only assetInsertionStrategies is required; the other eleven properties
 * accept null or absence. The hdrTypes property travels under the JSON key "videoRanges" in both
 * directions.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlaybackSelectionAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackSelectionAttributes>() {
    /**
     * Indices of this list drive the when in fromJson: position 1 is "videoRanges", which fills
     * hdrTypes, so inserting or reordering keys means renumbering the branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioTypes", "videoRanges",
            "resolution", "codecs", "protocol", "ads", "frameRates", "assetInsertionStrategies",
            "playbackInitiationContext", "slugDuration", "videoSegmentTypes", "maxSlideDuration")

    private val nullableListOfAudioTypeAdapter: JsonAdapter<List<AudioType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AudioType::class.java),
            emptySet(), "audioTypes")

    /**
     * Built with the name hdrTypes although the JSON key it reads and writes is "videoRanges".
     */
    private val nullableListOfHdrTypeAdapter: JsonAdapter<List<HdrType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HdrType::class.java),
            emptySet(), "hdrTypes")

    private val nullableVideoResolutionAdapter: JsonAdapter<VideoResolution?> =
        moshi.adapter(VideoResolution::class.java, emptySet(), "resolution")

    private val nullableCodecAttributesAdapter: JsonAdapter<CodecAttributes?> =
        moshi.adapter(CodecAttributes::class.java, emptySet(), "codecs")

    private val nullableProtocolAdapter: JsonAdapter<Protocol?> =
        moshi.adapter(Protocol::class.java, emptySet(), "protocol")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ads")

    /**
     * Double::class.javaObjectType gives the boxed java.lang.Double, since a list element cannot
     * be the primitive double.
     */
    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "frameRates")

    /**
     * Not typed as nullable, and fromJson turns a null result from it into an error.
     */
    private val assetInsertionStrategiesAdapter: JsonAdapter<AssetInsertionStrategies> =
        moshi.adapter(AssetInsertionStrategies::class.java, emptySet(),
            "assetInsertionStrategies")

    private val nullablePlaybackInitiationContextAdapter: JsonAdapter<PlaybackInitiationContext?> =
        moshi.adapter(PlaybackInitiationContext::class.java, emptySet(),
            "playbackInitiationContext")

    private val nullableSlugDurationAdapter: JsonAdapter<SlugDuration?> =
        moshi.adapter(SlugDuration::class.java, emptySet(), "slugDuration")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "videoSegmentTypes")

    private val nullableSlideDurationAdapter: JsonAdapter<SlideDuration?> =
        moshi.adapter(SlideDuration::class.java, emptySet(), "maxSlideDuration")

    /**
     * 49 is the exact result length: 21 prefix characters, 27 for the type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PlaybackSelectionAttributes").append(')') }

    override fun fromJson(reader: JsonReader): PlaybackSelectionAttributes {
        // Every property starts as null, so after the loop a still-null assetInsertionStrategies
        // shows its key was absent; for the optional properties, absent and explicitly null end up
        // the same and cannot be told apart afterwards.
        var audioTypes: List<AudioType>? = null
        var hdrTypes: List<HdrType>? = null
        var resolution: VideoResolution? = null
        var codecs: CodecAttributes? = null
        var protocol: Protocol? = null
        var ads: String? = null
        var frameRates: List<Double>? = null
        var assetInsertionStrategies: AssetInsertionStrategies? = null
        var playbackInitiationContext: PlaybackInitiationContext? = null
        var slugDuration: SlugDuration? = null
        var videoSegmentTypes: List<String>? = null
        var maxSlideDuration: SlideDuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key outside the options list; both the name and its whole value, nested
            // objects included, are skipped. A repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> audioTypes = nullableListOfAudioTypeAdapter.fromJson(reader)
                // Input key "videoRanges" lands here, in hdrTypes.
                1 -> hdrTypes = nullableListOfHdrTypeAdapter.fromJson(reader)
                2 -> resolution = nullableVideoResolutionAdapter.fromJson(reader)
                3 -> codecs = nullableCodecAttributesAdapter.fromJson(reader)
                4 -> protocol = nullableProtocolAdapter.fromJson(reader)
                5 -> ads = nullableStringAdapter.fromJson(reader)
                6 -> frameRates = nullableListOfDoubleAdapter.fromJson(reader)
                // A JSON null for this key fails immediately with the reader's path, unlike the
                // optional properties, which just store null.
                7 -> assetInsertionStrategies = assetInsertionStrategiesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("assetInsertionStrategies",
                        "assetInsertionStrategies", reader)
                8 -> playbackInitiationContext = nullablePlaybackInitiationContextAdapter
                    .fromJson(reader)
                9 -> slugDuration = nullableSlugDurationAdapter.fromJson(reader)
                10 -> videoSegmentTypes = nullableListOfStringAdapter.fromJson(reader)
                11 -> maxSlideDuration = nullableSlideDurationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If assetInsertionStrategies never appeared, missingProperty throws here, after the whole
        // object has been consumed.
        return PlaybackSelectionAttributes(
            audioTypes = audioTypes,
            hdrTypes = hdrTypes,
            resolution = resolution,
            codecs = codecs,
            protocol = protocol,
            ads = ads,
            frameRates = frameRates,
            assetInsertionStrategies = assetInsertionStrategies ?: throw missingProperty(
                "assetInsertionStrategies", "assetInsertionStrategies", reader),
            playbackInitiationContext = playbackInitiationContext,
            slugDuration = slugDuration,
            videoSegmentTypes = videoSegmentTypes,
            maxSlideDuration = maxSlideDuration
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackSelectionAttributes?) {
        if (value_ == null) {
            // Null is refused instead of written; callers needing JSON null should use nullSafe()
            // on this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioTypes")
        nullableListOfAudioTypeAdapter.toJson(writer, value_.audioTypes)
        // Written under "videoRanges", mirroring fromJson, so output read back by this adapter
        // returns to hdrTypes.
        writer.name("videoRanges")
        nullableListOfHdrTypeAdapter.toJson(writer, value_.hdrTypes)
        writer.name("resolution")
        nullableVideoResolutionAdapter.toJson(writer, value_.resolution)
        writer.name("codecs")
        nullableCodecAttributesAdapter.toJson(writer, value_.codecs)
        writer.name("protocol")
        nullableProtocolAdapter.toJson(writer, value_.protocol)
        writer.name("ads")
        // For null optional values, whether the key appears with null or is omitted is decided by
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.ads)
        writer.name("frameRates")
        nullableListOfDoubleAdapter.toJson(writer, value_.frameRates)
        writer.name("assetInsertionStrategies")
        assetInsertionStrategiesAdapter.toJson(writer, value_.assetInsertionStrategies)
        writer.name("playbackInitiationContext")
        nullablePlaybackInitiationContextAdapter.toJson(writer, value_.playbackInitiationContext)
        writer.name("slugDuration")
        nullableSlugDurationAdapter.toJson(writer, value_.slugDuration)
        writer.name("videoSegmentTypes")
        nullableListOfStringAdapter.toJson(writer, value_.videoSegmentTypes)
        writer.name("maxSlideDuration")
        nullableSlideDurationAdapter.toJson(writer, value_.maxSlideDuration)
        writer.endObject()
    }
}
