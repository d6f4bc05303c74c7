/*
 * Moshi JSON adapter for MediaPayloadStreamV5 that hands each property to an adapter built once
 * from the Moshi instance. fromJson records in a bitmask which of the six known keys appeared.
 * When all six appear, it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, which it finds once by reflection and caches, so that absent keys
 * take their declared defaults. toJson writes all six keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MediaPayloadStreamV5JsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaPayloadStreamV5>() {
    /**
     * The order here fixes the indices 0 to 5 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("complete", "slide", "attributes", "variants", "renditions",
            "qosDecisions")

    /**
     * complete and slide share this adapter because they have the same type.
     */
    private val nullableListOfPrioritizedUrlAdapter: JsonAdapter<List<PrioritizedUrl>?> =
        moshi.adapter<List<PrioritizedUrl>?>(Types.newParameterizedType(List::class.java,
                PrioritizedUrl::class.java), emptySet(), "complete")

    private val nullablePlaybackAttributesAdapter: JsonAdapter<PlaybackAttributes?> =
        moshi.adapter(PlaybackAttributes::class.java, emptySet(), "attributes")

    private val listOfPlaybackVariantAdapter: JsonAdapter<List<PlaybackVariant>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                PlaybackVariant::class.java), emptySet(), "variants")

    private val playbackRenditionsAdapter: JsonAdapter<PlaybackRenditions> =
        moshi.adapter(PlaybackRenditions::class.java, emptySet(), "renditions")

    private val nullableQosDecisionsResponseAdapter: JsonAdapter<QosDecisionsResponse?> =
        moshi.adapter(QosDecisionsResponse::class.java, emptySet(), "qosDecisions")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; two threads that
     * race only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaPayloadStreamV5>? = null

    override fun toJson(writer: JsonWriter, value_: MediaPayloadStreamV5?) {
        if (value_ == null) {
            // Null values are rejected; callers that need them must wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("complete")
        nullableListOfPrioritizedUrlAdapter.toJson(writer, value_.complete)
        writer.name("slide")
        nullableListOfPrioritizedUrlAdapter.toJson(writer, value_.slide)
        writer.name("attributes")
        nullablePlaybackAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("variants")
        listOfPlaybackVariantAdapter.toJson(writer, value_.variants)
        writer.name("renditions")
        playbackRenditionsAdapter.toJson(writer, value_.renditions)
        writer.name("qosDecisions")
        nullableQosDecisionsResponseAdapter.toJson(writer, value_.qosDecisions)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("MediaPayloadStreamV5").append(')')
        }

    override fun fromJson(reader: JsonReader): MediaPayloadStreamV5 {
        var complete: List<PrioritizedUrl>? = null
        var slide: List<PrioritizedUrl>? = null
        var attributes: PlaybackAttributes? = null
        var variants: List<PlaybackVariant>? = null
        var renditions: PlaybackRenditions? = null
        var qosDecisions: QosDecisionsResponse? = null
        // Each known key clears its own bit, from bit 0 for complete to bit 5 for qosDecisions, so
        // a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys that are not in options are read past without being stored.
                    reader.skipValue()
                }
                0 -> {
                    complete = nullableListOfPrioritizedUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    slide = nullableListOfPrioritizedUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    attributes = nullablePlaybackAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An explicit JSON null for variants or renditions throws, because those
                    // properties are non-null; an absent key instead leaves the declared default.
                    variants = listOfPlaybackVariantAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("variants", "variants", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    renditions = playbackRenditionsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("renditions", "renditions", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    qosDecisions = nullableQosDecisionsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the six low bits cleared, so this branch runs only when every key
        // appeared, and the !! below holds because bits 3 and 4 are cleared only after a non-null
        // value is stored. For JSON with only complete and variants, mask0 ends as 0xfffffff6 and
        // the reflective branch is taken.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters present - invoke constructor directly
            MediaPayloadStreamV5(
                complete = complete,
                slide = slide,
                attributes = attributes,
                variants = variants!!,
                renditions = renditions!!,
                qosDecisions = qosDecisions
            )
        } else {
            // Reflectively invoke synthetic/default constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MediaPayloadStreamV5> =
                this.constructorRef ?: MediaPayloadStreamV5::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java,
                        PlaybackAttributes::class.java, List::class.java, PlaybackRenditions::class.java,
                        QosDecisionsResponse::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so that the reflective lookup happens once per adapter instance.
                    this.constructorRef = it
                }
            // The synthetic constructor uses the declared default for every parameter whose mask
            // bit is set, so a null passed here for an absent variants or renditions is replaced;
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                complete,
                slide,
                attributes,
                variants,
                renditions,
                qosDecisions,
                mask0,
                null
            )
        }
    }
}
