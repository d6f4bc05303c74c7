/*
 * Converts MediaExtras to and from JSON with Moshi and hands each of its thirteen properties to a
 * per-type adapter resolved once from the Moshi instance. Reading stores values in locals and
 * clears one bit of an int mask for each key it sees. After the object ends, a fully cleared mask
 * calls the constructor directly. Otherwise the mask goes to the Kotlin default-argument
 * constructor, which is found by reflection and cached, so properties missing from the JSON take
 * their declared defaults. Writing emits every property under the same keys in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.media.CdnFallbackConfiguration
import com.jalnovo.sdk.configuration.media.PlaybackSnapshotEventConfiguration
import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi argument is used only by the property initializers below to resolve delegate adapters,
 * and it is not kept as a field.
 */
class MediaExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaExtras>() {

    /**
     * A key's position here is the index selectName returns, so each when branch in fromJson and
     * its mask bit (1 shl index) must stay in step with this order; adding, removing or reordering
     * a key means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playbackScenarioDefault", "playbackEncryptionDefault",
        "mediaQualityDefault", "playlistTypeDefault", "playbackSession", "isContentAccessRestricted",
        "resolutionDefaults", "securityCheckRequirements", "adPartner", "playlistUrlHttpProtocolDefault",
        "cdnFallback", "mediaRequestType", "playbackSnapshotEvents")

    /**
     * Shared by playbackScenarioDefault and adPartner; its result may be null, and fromJson stores
     * that null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "playbackScenarioDefault")

    /**
     * Shared by playbackEncryptionDefault and mediaQualityDefault; fromJson treats a null from it
     * as an error and throws via Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "playbackEncryptionDefault")

    private val playlistTypeAdapter: JsonAdapter<PlaylistType> = moshi.adapter(PlaylistType::class.java, emptySet(),
        "playlistTypeDefault")

    private val playbackSessionConfigurationAdapter: JsonAdapter<PlaybackSessionConfiguration> = moshi.adapter(
        PlaybackSessionConfiguration::class.java, emptySet(), "playbackSession")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isContentAccessRestricted")

    /**
     * Built for the parameterized type List<String>, so elements are converted through Moshi's
     * String handling; a JSON null yields null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "resolutionDefaults")

    private val mediaSecurityRequirementsAdapter: JsonAdapter<MediaSecurityRequirements> =
        moshi.adapter(MediaSecurityRequirements::class.java, emptySet(), "securityCheckRequirements")

    private val nullableProtocolAdapter: JsonAdapter<Protocol?> =
        moshi.adapter(Protocol::class.java, emptySet(), "playlistUrlHttpProtocolDefault")

    private val cdnFallbackConfigurationAdapter: JsonAdapter<CdnFallbackConfiguration> =
        moshi.adapter(CdnFallbackConfiguration::class.java, emptySet(), "cdnFallback")

    private val mediaRequestTypeAdapter: JsonAdapter<MediaRequestType> =
        moshi.adapter(MediaRequestType::class.java, emptySet(), "mediaRequestType")

    private val playbackSnapshotEventConfigurationAdapter: JsonAdapter<PlaybackSnapshotEventConfiguration> =
        moshi.adapter(PlaybackSnapshotEventConfiguration::class.java, emptySet(), "playbackSnapshotEvents")

    @Volatile
    private var constructorRef: Constructor<MediaExtras>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaExtras"})"

    /**
     * Expects the reader to be positioned at the start of an object; it throws on a wrong token,
     * on JSON null for any non-nullable key, and on anything the delegate adapters throw.
     */
    override fun fromJson(reader: JsonReader): MediaExtras {
        reader.beginObject()
        // Starts as false rather than null because the primitive boolean constructor slot cannot
        // take null; when the key is absent, bit 5 stays set and the defaults constructor ignores
        // this placeholder.
        var booleanValue: Boolean? = false
        var playTypeDefaultValue: PlaylistType? = null
        var resolutionDefaultValues: List<String>? = null
        var playbackSessionValue: PlaybackSessionConfiguration? = null
        var securityReqsValue: MediaSecurityRequirements? = null
        var advertisingPartnerValue: String? = null
        var playbackScenarioDefaultValue: String? = null
        var playbackEncryptionDefaultValue: String? = null
        var mediaQualityDefaultValue: String? = null
        var protocolValue: Protocol? = null
        var cdnFallbackConfigValue: CdnFallbackConfiguration? = null
        var mediaRequestTypeValue: MediaRequestType? = null
        var playbackSnapshotEventConfigValue: PlaybackSnapshotEventConfiguration? = null
        // Every bit starts set, and reading the key at options index i clears bit i, so a bit
        // still set among the low 13 means absent and default wanted. A duplicate key overwrites
        // the value and clears the same bit again.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, nested values included, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // playbackScenarioDefault
                    playbackScenarioDefaultValue = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the property's default instead of falling back to it.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // playbackEncryptionDefault
                    playbackEncryptionDefaultValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playbackEncryptionDefault",
                            "playbackEncryptionDefault", reader)
                    // Reaching this line means the value is non-null, since a JSON null threw
                    // above; the same pattern holds for every key except indices 0, 6, 8 and 9.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // mediaQualityDefault
                    mediaQualityDefaultValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaQualityDefault",
                            "mediaQualityDefault", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // playlistTypeDefault
                    playTypeDefaultValue = playlistTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playlistTypeDefault", "playlistTypeDefault", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // playbackSession
                    playbackSessionValue = playbackSessionConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playbackSession", "playbackSession", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // isContentAccessRestricted
                    booleanValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isContentAccessRestricted",
                            "isContentAccessRestricted", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // resolutionDefaults
                    resolutionDefaultValues = nullableListOfStringAdapter.fromJson(reader)
                    // Like index 0, a JSON null here clears the bit and is passed on as null.
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // securityCheckRequirements
                    securityReqsValue = mediaSecurityRequirementsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("securityCheckRequirements",
                            "securityCheckRequirements", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // adPartner
                    advertisingPartnerValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // playlistUrlHttpProtocolDefault
                    protocolValue = nullableProtocolAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // cdnFallback
                    cdnFallbackConfigValue = cdnFallbackConfigurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cdnFallback", "cdnFallback", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    // mediaRequestType
                    mediaRequestTypeValue = mediaRequestTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaRequestType", "mediaRequestType", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    // playbackSnapshotEvents
                    playbackSnapshotEventConfigValue =
                        playbackSnapshotEventConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playbackSnapshotEvents",
                                "playbackSnapshotEvents", reader)
                    // Bit 12 is the highest one used, so reading all thirteen keys clears bits 0
                    // through 12.
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        // Consumes the closing brace before construction, leaving the reader just past this object
        // for the caller.
        reader.endObject()
        // -8192 is 0xFFFFE000, meaning all thirteen low bits are cleared, and the casts below hold
        // because every non-nullable value was read and a null would have thrown. Example: JSON
        // holding only playbackEncryptionDefault and mediaQualityDefault clears bits 1 and 2,
        // giving -1 and not 6 = -7, so the reflective path runs with mask -7.
        if (mask0 == -8192) {
            // All parameters with defaults are set, invoke the constructor directly
            return MediaExtras(
                playbackScenarioDefaultValue, playbackEncryptionDefaultValue as String,
                mediaQualityDefaultValue as String, playTypeDefaultValue as PlaylistType,
                playbackSessionValue as PlaybackSessionConfiguration, booleanValue as Boolean,
                resolutionDefaultValues, securityReqsValue as MediaSecurityRequirements, advertisingPartnerValue,
                protocolValue, cdnFallbackConfigValue as CdnFallbackConfiguration,
                mediaRequestTypeValue as MediaRequestType,
                playbackSnapshotEventConfigValue as PlaybackSnapshotEventConfiguration)
        }
// ktlint-disable max-line-length
        @Suppress("unchecked_cast", "ConvertPlatformExpectedActual") val localConstructor = this.constructorRef ?:
        MediaExtras::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, PlaylistType::class.java,
            PlaybackSessionConfiguration::class.java, Boolean::class.javaPrimitiveType, List::class.java,
            MediaSecurityRequirements::class.java, String::class.java, Protocol::class.java,
            CdnFallbackConfiguration::class.java, MediaRequestType::class.java,
            PlaybackSnapshotEventConfiguration::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Stores the constructor so later calls skip reflection; the parameter types listed
            // above (the thirteen values, the int mask, the DefaultConstructorMarker) must match
            // the MediaExtras declaration exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            this.constructorRef = it
        }
        // Argument order must mirror the constructor. For each bit still set in mask0, the
        // placeholder passed (null, or false for the boolean) is replaced by the declared default,
        // and the trailing null fills the marker slot.
        return localConstructor.newInstance(playbackScenarioDefaultValue, playbackEncryptionDefaultValue,
            mediaQualityDefaultValue, playTypeDefaultValue, playbackSessionValue, booleanValue,
            resolutionDefaultValues, securityReqsValue, advertisingPartnerValue, protocolValue,
            cdnFallbackConfigValue, mediaRequestTypeValue, playbackSnapshotEventConfigValue,
        // ktlint-enable
            mask0,
            @Suppress("KotlinConstantConditions") null)
    }

    /**
     * Names all thirteen keys in options order; a null MediaExtras is rejected, so callers that
     * need null support must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MediaExtras?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playbackScenarioDefault")
        nullableStringAdapter.toJson(writer, value.playbackScenarioDefault)
        writer.name("playbackEncryptionDefault")
        stringAdapter.toJson(writer, value.playbackEncryptionDefault)
        writer.name("mediaQualityDefault")
        stringAdapter.toJson(writer, value.mediaQualityDefault)
        writer.name("playlistTypeDefault")
        playlistTypeAdapter.toJson(writer, value.playlistTypeDefault)
        writer.name("playbackSession")
        playbackSessionConfigurationAdapter.toJson(writer, value.playbackSession)
        writer.name("isContentAccessRestricted")
        booleanAdapter.toJson(writer, value.isContentAccessRestricted)
        writer.name("resolutionDefaults")
        nullableListOfStringAdapter.toJson(writer, value.resolutionDefaults)
        writer.name("securityCheckRequirements")
        mediaSecurityRequirementsAdapter.toJson(writer, value.securityCheckRequirements)
        writer.name("adPartner")
        nullableStringAdapter.toJson(writer, value.adPartner)
        writer.name("playlistUrlHttpProtocolDefault")
        nullableProtocolAdapter.toJson(writer, value.playlistUrlHttpProtocolDefault)
        writer.name("cdnFallback")
        cdnFallbackConfigurationAdapter.toJson(writer, value.cdnFallback)
        writer.name("mediaRequestType")
        mediaRequestTypeAdapter.toJson(writer, value.mediaRequestType)
        writer.name("playbackSnapshotEvents")
        playbackSnapshotEventConfigurationAdapter.toJson(writer, value.playbackSnapshotEvents)
        writer.endObject()
    }
}
