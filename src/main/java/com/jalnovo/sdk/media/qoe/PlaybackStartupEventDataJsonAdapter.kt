/*
 * Converts PlaybackStartupEventData to and from a JSON object using Moshi. The constructor looks
 * up one delegate adapter per distinct property type, and both directions reuse those delegates
 * together with a single name table. fromJson reads keys in any order into local variables and
 * checks five required properties only after the whole object is consumed. toJson writes all 78
 * properties in the same order as the name table. Every field is assigned once at construction,
 * and each call keeps its progress in locals, so calls share nothing but the delegates.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.pqoe.models.MediaSegmentType
import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.pqoe.models.MediaFetchError
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.pqoe.models.*
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction to resolve delegates and is not stored, so
 * the adapter sees later Moshi configuration only through the delegates it resolved here.
 */
public class PlaybackStartupEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaybackStartupEventData>() {
    /**
     * The position of each name is the branch number in fromJson's when, so "startupActivity" is 0
     * and "programBoundaryInfoBlock" is 77. Reordering, inserting or removing a name shifts every
     * later index and must be mirrored in the branches. Options encodes the names once, so
     * selectName can match incoming keys against them directly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startupActivity",
        "productType", "playbackSessionId", "playheadPosition", "networkType", "playbackIntent",
        "mediaPreBuffer", "bufferSegmentDuration", "videoPlayerName", "videoPlayerVersion",
        "playbackUrl", "playbackScenario", "localMedia", "serverRequest", "cpuPercentage",
        "freeMemory", "playlistAudioChannels", "playlistAudioCodec", "playlistAudioLanguage",
        "playlistAudioName", "playlistAudioTrackType", "playlistSubtitleLanguage",
        "playlistSubtitleName", "playlistTimedTextTrackType", "subtitleVisibility",
        "playlistVideoCodec", "playlistVideoRange", "streamUrl", "attributes", "streamVariants",
        "mediaFetchError", "drmKeyId", "videoBitrate", "videoAverageBitrate", "playlistChannels",
        "playlistName", "playlistLanguage", "mediaSegmentType", "playlistResolution",
        "playlistFrameRate", "contentKeys", "playbackError", "playbackErrorDetail",
        "cdnRequestedTrail", "cdnFailedTrail", "cdnFallbackCount", "isCdnFallback", "clientGroupIds",
        "serverGroupIds", "monotonicTimestamp", "adInsertionType", "hasSlugs", "subscriptionType",
        "totalPodCount", "adSessionId", "totalSlotCount", "totalAdLength",
        "createAdSessionResponseCode", "getPodsResponseCode", "requestedStartTime",
        "playlistFetchedStartTime", "playlistFetchedDuration", "fetchCertificateStartTime",
        "fetchCertificateDuration", "fetchLicenseStartTime", "fetchLicenseDuration",
        "multivariantFetchedStartTime", "multivariantFetchedDuration", "variantFetchedStartTime",
        "variantFetchedDuration", "initializePlayerStartTime", "initializePlayerDuration",
        "readyPlayerStartTime", "readyPlayerDuration", "applicationProtocol", "interactionId",
        "mediaFetchSucceeded", "programBoundaryInfoBlock")

    /**
     * Serves a required property. Any null this delegate yields is turned into an error in
     * fromJson rather than being stored.
     */
    private val startupActivityAdapter: JsonAdapter<StartupActivity> =
        moshi.adapter(StartupActivity::class.java, kotlin.collections.emptySet(),
        "startupActivity")

    /**
     * Also serves a required property. A missing or null productType fails the parse the same way
     * as startupActivity.
     */
    private val productTypeAdapter: JsonAdapter<ProductType> =
        moshi.adapter(ProductType::class.java, kotlin.collections.emptySet(), "productType")

    /**
     * Used only for the required playbackSessionId. The non-null guarantee comes from the elvis
     * throw in fromJson, not from this delegate, since it is looked up with the same String type
     * as nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "playbackSessionId")

    /**
     * Shared by every Long? property: playheadPosition, bufferSegmentDuration, both bitrates,
     * requestedStartTime and each *StartTime field. javaObjectType selects the boxed Long so that
     * a JSON null can be carried through. The "playheadPosition" label only names the property in
     * Moshi's lookup error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(),
        "playheadPosition")

    /**
     * Serves the required networkType. As with the other required delegates, a null result is
     * rejected in fromJson.
     */
    private val networkTypeAdapter: JsonAdapter<NetworkType> =
        moshi.adapter(NetworkType::class.java, kotlin.collections.emptySet(), "networkType")

    /**
     * Optional property. A JSON null and an absent key both leave playbackIntent null.
     */
    private val nullablePlaybackIntentAdapter: JsonAdapter<PlaybackIntent?> =
        moshi.adapter(PlaybackIntent::class.java, kotlin.collections.emptySet(), "playbackIntent")

    /**
     * Shared by mediaPreBuffer, localMedia, subtitleVisibility, isCdnFallback, hasSlugs and
     * mediaFetchSucceeded. The boxed Boolean lets each of them be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(),
        "mediaPreBuffer")

    /**
     * Shared by nearly every String? property, from videoPlayerName through
     * programBoundaryInfoBlock. The label names only the first of those properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "videoPlayerName")

    /**
     * Reading and writing the nested ServerRequest object is left entirely to this delegate.
     */
    private val nullableServerRequestAdapter: JsonAdapter<ServerRequest?> =
        moshi.adapter(ServerRequest::class.java, kotlin.collections.emptySet(), "serverRequest")

    /**
     * Shared by all Int? properties, including counts, response codes, every *Duration field,
     * cpuPercentage, freeMemory and monotonicTimestamp. Moshi's Int reading rejects numbers that
     * do not fit an Int. For example, 3000000000 exceeds 2147483647 and fails the whole parse
     * instead of being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "cpuPercentage")

    private val nullableAudioTrackTypeAdapter: JsonAdapter<AudioTrackType?> =
        moshi.adapter(AudioTrackType::class.java, kotlin.collections.emptySet(),
        "playlistAudioTrackType")

    private val nullableTimedTextTrackTypeAdapter: JsonAdapter<TimedTextTrackType?> =
        moshi.adapter(TimedTextTrackType::class.java, kotlin.collections.emptySet(),
        "playlistTimedTextTrackType")

    private val nullablePlaybackAttributesAdapter: JsonAdapter<PlaybackAttributes?> =
        moshi.adapter(PlaybackAttributes::class.java, kotlin.collections.emptySet(), "attributes")

    /**
     * The parameterized type keeps the element type that List::class.java alone would lose, so
     * each array element is decoded by the PlaybackVariant adapter.
     */
    private val nullableListOfPlaybackVariantAdapter: JsonAdapter<List<PlaybackVariant>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaybackVariant::class.java),
        kotlin.collections.emptySet(), "streamVariants")

    private val nullableMediaFetchErrorAdapter: JsonAdapter<MediaFetchError?> =
        moshi.adapter(MediaFetchError::class.java, kotlin.collections.emptySet(), "mediaFetchError")

    private val nullableMediaSegmentTypeAdapter: JsonAdapter<MediaSegmentType?> =
        moshi.adapter(MediaSegmentType::class.java, kotlin.collections.emptySet(),
        "mediaSegmentType")

    /**
     * Used only for playlistFrameRate. It is the single Double property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(),
        "playlistFrameRate")

    /**
     * Serves the required contentKeys. Both key and value types are String, so a JSON object whose
     * values are numbers or nested objects fails to parse here.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), kotlin.collections.emptySet(), "contentKeys")

    private val nullableQoePlaybackErrorAdapter: JsonAdapter<QoePlaybackError?> =
        moshi.adapter(QoePlaybackError::class.java, kotlin.collections.emptySet(), "playbackError")

    /**
     * Shared by cdnRequestedTrail and cdnFailedTrail. Each is a JSON array of strings, or null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        kotlin.collections.emptySet(), "cdnRequestedTrail")

    private val nullableAdInsertionTypeAdapter: JsonAdapter<AdInsertionType?> =
        moshi.adapter(AdInsertionType::class.java, kotlin.collections.emptySet(), "adInsertionType")

    private val nullableApplicationProtocolAdapter: JsonAdapter<ApplicationProtocol?> =
        moshi.adapter(ApplicationProtocol::class.java, kotlin.collections.emptySet(),
        "applicationProtocol")

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(46) {
        // The capacity 46 equals the final length: "GeneratedJsonAdapter(" is 21 characters,
        // "PlaybackStartupEventData" is 24 and ")" is 1. The builder therefore never has to grow.
        append("GeneratedJsonAdapter(").append("PlaybackStartupEventData").append(')')
    }

    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "UnnecessaryParentheses",
        "DEPRECATION_ERROR")
    /**
     * Reads exactly one JSON object and returns a fully built PlaybackStartupEventData. It never
     * returns null on its own; failures surface as exceptions from the reader or from Util. Keys
     * may appear in any order. If a key repeats, the later value overwrites the earlier one
     * because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): PlaybackStartupEventData? {
      // Every local starts null, meaning "not seen yet". For optional properties an absent key and
      // an explicit JSON null end up the same, so the result cannot tell them apart.
      var startupActivity: StartupActivity? = null
      var productType: ProductType? = null
      var playbackSessionId: String? = null
      var playheadPosition: Long? = null
      var networkType: NetworkType? = null
      var playbackIntent: PlaybackIntent? = null
      var mediaPreBuffer: Boolean? = null
      var bufferSegmentDuration: Long? = null
      var videoPlayerName: String? = null
      var videoPlayerVersion: String? = null
      var playbackUrl: String? = null
      var playbackScenario: String? = null
      var localMedia: Boolean? = null
      var serverRequest: ServerRequest? = null
      var cpuPercentage: Int? = null
      var freeMemory: Int? = null
      var playlistAudioChannels: Int? = null
      var playlistAudioCodec: String? = null
      var playlistAudioLanguage: String? = null
      var playlistAudioName: String? = null
      var playlistAudioTrackType: AudioTrackType? = null
      var playlistSubtitleLanguage: String? = null
      var playlistSubtitleName: String? = null
      var playlistTimedTextTrackType: TimedTextTrackType? = null
      var subtitleVisibility: Boolean? = null
      var playlistVideoCodec: String? = null
      var playlistVideoRange: String? = null
      var streamUrl: String? = null
      var attributes: PlaybackAttributes? = null
      var streamVariants: List<PlaybackVariant>? = null
      var mediaFetchError: MediaFetchError? = null
      var drmKeyId: String? = null
      var videoBitrate: Long? = null
      var videoAverageBitrate: Long? = null
      var playlistChannels: String? = null
      var playlistName: String? = null
      var playlistLanguage: String? = null
      var mediaSegmentType: MediaSegmentType? = null
      var playlistResolution: String? = null
      var playlistFrameRate: Double? = null
      var contentKeys: Map<String, String>? = null
      var playbackError: QoePlaybackError? = null
      var playbackErrorDetail: String? = null
      var cdnRequestedTrail: List<String>? = null
      var cdnFailedTrail: List<String>? = null
      var cdnFallbackCount: Int? = null
      var isCdnFallback: Boolean? = null
      var clientGroupIds: String? = null
      var serverGroupIds: String? = null
      var monotonicTimestamp: Int? = null
      var adInsertionType: AdInsertionType? = null
      var hasSlugs: Boolean? = null
      var subscriptionType: String? = null
      var totalPodCount: Int? = null
      var adSessionId: String? = null
      var totalSlotCount: Int? = null
      var totalAdLength: Int? = null
      var createAdSessionResponseCode: Int? = null
      var getPodsResponseCode: Int? = null
      var requestedStartTime: Long? = null
      var playlistFetchedStartTime: Long? = null
      var playlistFetchedDuration: Int? = null
      var fetchCertificateStartTime: Long? = null
      var fetchCertificateDuration: Int? = null
      var fetchLicenseStartTime: Long? = null
      var fetchLicenseDuration: Int? = null
      var multivariantFetchedStartTime: Long? = null
      var multivariantFetchedDuration: Int? = null
      var variantFetchedStartTime: Long? = null
      var variantFetchedDuration: Int? = null
      var initializePlayerStartTime: Long? = null
      var initializePlayerDuration: Int? = null
      var readyPlayerStartTime: Long? = null
      var readyPlayerDuration: Int? = null
      var applicationProtocol: ApplicationProtocol? = null
      var interactionId: String? = null
      var mediaFetchSucceeded: Boolean? = null
      var programBoundaryInfoBlock: String? = null
      // This fails if the next token is not an object start, such as a JSON array or a top-level
      // null. Accepting a top-level null requires wrapping this adapter with nullSafe().
      reader.beginObject()
      // The loop runs once per key/value pair at this object's level. Nested objects and arrays
      // are consumed by the delegates, so the loop never sees their inner keys.
      while (reader.hasNext()) {
        // selectName returns the index of the matching name in options, or -1 when the key is not
        // in the table. Each matched branch must consume exactly one value so that the next
        // selectName lands on a name.
        when (reader.selectName(options)) {
          // An explicit null for a required property fails immediately, and the error carries the
          // reader's path. An absent key is caught only after the loop.
          0 -> startupActivity = startupActivityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startupActivity", "startupActivity", reader)

          1 -> productType = productTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productType", "productType", reader)

          // A JSON null here throws at once instead of leaving the local unset, so a required
          // string can never be stored as null.
          2 -> playbackSessionId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("playbackSessionId", "playbackSessionId", reader)

          // Optional properties accept null and overwrite any earlier value for the same key
          // without checks.
          3 -> playheadPosition = nullableLongAdapter.fromJson(reader)
          // Required. Like the other required properties, it rejects an explicit null during the
          // loop.
          4 -> networkType = networkTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("networkType", "networkType", reader)

          5 -> playbackIntent = nullablePlaybackIntentAdapter.fromJson(reader)
          6 -> mediaPreBuffer = nullableBooleanAdapter.fromJson(reader)
          7 -> bufferSegmentDuration = nullableLongAdapter.fromJson(reader)
          8 -> videoPlayerName = nullableStringAdapter.fromJson(reader)
          9 -> videoPlayerVersion = nullableStringAdapter.fromJson(reader)
          10 -> playbackUrl = nullableStringAdapter.fromJson(reader)
          11 -> playbackScenario = nullableStringAdapter.fromJson(reader)
          12 -> localMedia = nullableBooleanAdapter.fromJson(reader)
          // The whole nested object is read by the delegate before the loop moves on to the next
          // key.
          13 -> serverRequest = nullableServerRequestAdapter.fromJson(reader)
          14 -> cpuPercentage = nullableIntAdapter.fromJson(reader)
          15 -> freeMemory = nullableIntAdapter.fromJson(reader)
          16 -> playlistAudioChannels = nullableIntAdapter.fromJson(reader)
          17 -> playlistAudioCodec = nullableStringAdapter.fromJson(reader)
          18 -> playlistAudioLanguage = nullableStringAdapter.fromJson(reader)
          19 -> playlistAudioName = nullableStringAdapter.fromJson(reader)
          20 -> playlistAudioTrackType = nullableAudioTrackTypeAdapter.fromJson(reader)
          21 -> playlistSubtitleLanguage = nullableStringAdapter.fromJson(reader)
          22 -> playlistSubtitleName = nullableStringAdapter.fromJson(reader)
          23 -> playlistTimedTextTrackType = nullableTimedTextTrackTypeAdapter.fromJson(reader)
          24 -> subtitleVisibility = nullableBooleanAdapter.fromJson(reader)
          25 -> playlistVideoCodec = nullableStringAdapter.fromJson(reader)
          26 -> playlistVideoRange = nullableStringAdapter.fromJson(reader)
          27 -> streamUrl = nullableStringAdapter.fromJson(reader)
          28 -> attributes = nullablePlaybackAttributesAdapter.fromJson(reader)
          // An empty array yields an empty list, which is distinct from null here.
          29 -> streamVariants = nullableListOfPlaybackVariantAdapter.fromJson(reader)
          30 -> mediaFetchError = nullableMediaFetchErrorAdapter.fromJson(reader)
          31 -> drmKeyId = nullableStringAdapter.fromJson(reader)
          32 -> videoBitrate = nullableLongAdapter.fromJson(reader)
          33 -> videoAverageBitrate = nullableLongAdapter.fromJson(reader)
          34 -> playlistChannels = nullableStringAdapter.fromJson(reader)
          35 -> playlistName = nullableStringAdapter.fromJson(reader)
          36 -> playlistLanguage = nullableStringAdapter.fromJson(reader)
          37 -> mediaSegmentType = nullableMediaSegmentTypeAdapter.fromJson(reader)
          38 -> playlistResolution = nullableStringAdapter.fromJson(reader)
          39 -> playlistFrameRate = nullableDoubleAdapter.fromJson(reader)
          // Required. An empty object {} passes as an empty map; only null or an absent key fails.
          40 -> contentKeys = mapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("contentKeys", "contentKeys", reader)

          // The error object is optional. A playbackError can be present without
          // playbackErrorDetail and the other way round, since neither branch checks the other.
          41 -> playbackError = nullableQoePlaybackErrorAdapter.fromJson(reader)
          42 -> playbackErrorDetail = nullableStringAdapter.fromJson(reader)
          43 -> cdnRequestedTrail = nullableListOfStringAdapter.fromJson(reader)
          44 -> cdnFailedTrail = nullableListOfStringAdapter.fromJson(reader)
          45 -> cdnFallbackCount = nullableIntAdapter.fromJson(reader)
          46 -> isCdnFallback = nullableBooleanAdapter.fromJson(reader)
          47 -> clientGroupIds = nullableStringAdapter.fromJson(reader)
          48 -> serverGroupIds = nullableStringAdapter.fromJson(reader)
          // Read as an Int, so it is subject to the same 2147483647 limit as the other Int?
          // properties.
          49 -> monotonicTimestamp = nullableIntAdapter.fromJson(reader)
          50 -> adInsertionType = nullableAdInsertionTypeAdapter.fromJson(reader)
          51 -> hasSlugs = nullableBooleanAdapter.fromJson(reader)
          52 -> subscriptionType = nullableStringAdapter.fromJson(reader)
          53 -> totalPodCount = nullableIntAdapter.fromJson(reader)
          54 -> adSessionId = nullableStringAdapter.fromJson(reader)
          55 -> totalSlotCount = nullableIntAdapter.fromJson(reader)
          56 -> totalAdLength = nullableIntAdapter.fromJson(reader)
          57 -> createAdSessionResponseCode = nullableIntAdapter.fromJson(reader)
          58 -> getPodsResponseCode = nullableIntAdapter.fromJson(reader)
          59 -> requestedStartTime = nullableLongAdapter.fromJson(reader)
          60 -> playlistFetchedStartTime = nullableLongAdapter.fromJson(reader)
          61 -> playlistFetchedDuration = nullableIntAdapter.fromJson(reader)
          62 -> fetchCertificateStartTime = nullableLongAdapter.fromJson(reader)
          63 -> fetchCertificateDuration = nullableIntAdapter.fromJson(reader)
          64 -> fetchLicenseStartTime = nullableLongAdapter.fromJson(reader)
          65 -> fetchLicenseDuration = nullableIntAdapter.fromJson(reader)
          66 -> multivariantFetchedStartTime = nullableLongAdapter.fromJson(reader)
          67 -> multivariantFetchedDuration = nullableIntAdapter.fromJson(reader)
          68 -> variantFetchedStartTime = nullableLongAdapter.fromJson(reader)
          69 -> variantFetchedDuration = nullableIntAdapter.fromJson(reader)
          70 -> initializePlayerStartTime = nullableLongAdapter.fromJson(reader)
          71 -> initializePlayerDuration = nullableIntAdapter.fromJson(reader)
          72 -> readyPlayerStartTime = nullableLongAdapter.fromJson(reader)
          73 -> readyPlayerDuration = nullableIntAdapter.fromJson(reader)
          74 -> applicationProtocol = nullableApplicationProtocolAdapter.fromJson(reader)
          75 -> interactionId = nullableStringAdapter.fromJson(reader)
          76 -> mediaFetchSucceeded = nullableBooleanAdapter.fromJson(reader)
          // Highest index in the table. Adding a name to options without a matching branch would
          // leave that value unread, and the next selectName would then find a value where it
          // expects a name.
          77 -> programBoundaryInfoBlock = nullableStringAdapter.fromJson(reader)
          -1 -> reader.skipName().also {
              // skipName consumes the unmatched key and skipValue discards its whole value,
              // including nested objects or arrays. Unknown keys are therefore ignored rather than
              // rejected.
              reader.skipValue()
            }
        }
      }
      // Consumes the closing brace, so the reader is positioned after this object before
      // construction. This matters when the object is nested in a larger document.
      reader.endObject()
      // Required properties are checked in argument order, so only the first missing one is
      // reported. For example, input lacking both startupActivity and contentKeys reports
      // startupActivity. Optional locals pass through unchanged, nulls included.
      return PlaybackStartupEventData(
          startupActivity = startupActivity ?: throw Util.missingProperty("startupActivity",
              "startupActivity", reader),
          productType = productType ?: throw Util.missingProperty("productType", "productType",
              reader),
          playbackSessionId = playbackSessionId ?: throw
              Util.missingProperty("playbackSessionId", "playbackSessionId", reader),
          playheadPosition = playheadPosition,
          networkType = networkType ?: throw Util.missingProperty("networkType", "networkType",
              reader),
          playbackIntent = playbackIntent,
          mediaPreBuffer = mediaPreBuffer,
          bufferSegmentDuration = bufferSegmentDuration,
          videoPlayerName = videoPlayerName,
          videoPlayerVersion = videoPlayerVersion,
          playbackUrl = playbackUrl,
          playbackScenario = playbackScenario,
          localMedia = localMedia,
          serverRequest = serverRequest,
          cpuPercentage = cpuPercentage,
          freeMemory = freeMemory,
          playlistAudioChannels = playlistAudioChannels,
          playlistAudioCodec = playlistAudioCodec,
          playlistAudioLanguage = playlistAudioLanguage,
          playlistAudioName = playlistAudioName,
          playlistAudioTrackType = playlistAudioTrackType,
          playlistSubtitleLanguage = playlistSubtitleLanguage,
          playlistSubtitleName = playlistSubtitleName,
          playlistTimedTextTrackType = playlistTimedTextTrackType,
          subtitleVisibility = subtitleVisibility,
          playlistVideoCodec = playlistVideoCodec,
          playlistVideoRange = playlistVideoRange,
          streamUrl = streamUrl,
          attributes = attributes,
          streamVariants = streamVariants,
          mediaFetchError = mediaFetchError,
          drmKeyId = drmKeyId,
          videoBitrate = videoBitrate,
          videoAverageBitrate = videoAverageBitrate,
          playlistChannels = playlistChannels,
          playlistName = playlistName,
          playlistLanguage = playlistLanguage,
          mediaSegmentType = mediaSegmentType,
          playlistResolution = playlistResolution,
          playlistFrameRate = playlistFrameRate,
          contentKeys = contentKeys ?: throw Util.missingProperty("contentKeys", "contentKeys",
              reader),
          playbackError = playbackError,
          playbackErrorDetail = playbackErrorDetail,
          cdnRequestedTrail = cdnRequestedTrail,
          cdnFailedTrail = cdnFailedTrail,
          cdnFallbackCount = cdnFallbackCount,
          isCdnFallback = isCdnFallback,
          clientGroupIds = clientGroupIds,
          serverGroupIds = serverGroupIds,
          monotonicTimestamp = monotonicTimestamp,
          adInsertionType = adInsertionType,
          hasSlugs = hasSlugs,
          subscriptionType = subscriptionType,
          totalPodCount = totalPodCount,
          adSessionId = adSessionId,
          totalSlotCount = totalSlotCount,
          totalAdLength = totalAdLength,
          createAdSessionResponseCode = createAdSessionResponseCode,
          getPodsResponseCode = getPodsResponseCode,
          requestedStartTime = requestedStartTime,
          playlistFetchedStartTime = playlistFetchedStartTime,
          playlistFetchedDuration = playlistFetchedDuration,
          fetchCertificateStartTime = fetchCertificateStartTime,
          fetchCertificateDuration = fetchCertificateDuration,
          fetchLicenseStartTime = fetchLicenseStartTime,
          fetchLicenseDuration = fetchLicenseDuration,
          multivariantFetchedStartTime = multivariantFetchedStartTime,
          multivariantFetchedDuration = multivariantFetchedDuration,
          variantFetchedStartTime = variantFetchedStartTime,
          variantFetchedDuration = variantFetchedDuration,
          initializePlayerStartTime = initializePlayerStartTime,
          initializePlayerDuration = initializePlayerDuration,
          readyPlayerStartTime = readyPlayerStartTime,
          readyPlayerDuration = readyPlayerDuration,
          applicationProtocol = applicationProtocol,
          interactionId = interactionId,
          mediaFetchSucceeded = mediaFetchSucceeded,
          programBoundaryInfoBlock = programBoundaryInfoBlock
      )}

    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "UnnecessaryParentheses",
        "DEPRECATION_ERROR")
    /**
     * Writes every property on each call, in the same order as the options table. Nothing is
     * skipped based on its value, so the output shape is fixed apart from how the writer treats
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value: PlaybackStartupEventData?) {
      // A null object is refused with a NullPointerException. Callers that need a top-level null
      // must use nullSafe(), which writes null without reaching this method.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Each writer.name below must be followed by exactly one value before the next name. Every
      // delegate call writes exactly one value, including null.
      writer.beginObject()
      writer.name("startupActivity")
      // The property is non-null by type, so this always writes a real value.
      startupActivityAdapter.toJson(writer, value.startupActivity)
      writer.name("productType")
      productTypeAdapter.toJson(writer, value.productType)
      writer.name("playbackSessionId")
      // Writes the required session id through the non-null String delegate. fromJson enforces the
      // same property as required on the way back in.
      stringAdapter.toJson(writer, value.playbackSessionId)
      writer.name("playheadPosition")
      // A null here becomes a JSON null. Moshi's JsonWriter drops both the name and the null
      // unless serializeNulls is enabled, and fromJson reads either form back as null.
      nullableLongAdapter.toJson(writer, value.playheadPosition)
      writer.name("networkType")
      networkTypeAdapter.toJson(writer, value.networkType)
      writer.name("playbackIntent")
      nullablePlaybackIntentAdapter.toJson(writer, value.playbackIntent)
      writer.name("mediaPreBuffer")
      nullableBooleanAdapter.toJson(writer, value.mediaPreBuffer)
      writer.name("bufferSegmentDuration")
      nullableLongAdapter.toJson(writer, value.bufferSegmentDuration)
      writer.name("videoPlayerName")
      nullableStringAdapter.toJson(writer, value.videoPlayerName)
      writer.name("videoPlayerVersion")
      nullableStringAdapter.toJson(writer, value.videoPlayerVersion)
      writer.name("playbackUrl")
      nullableStringAdapter.toJson(writer, value.playbackUrl)
      writer.name("playbackScenario")
      nullableStringAdapter.toJson(writer, value.playbackScenario)
      writer.name("localMedia")
      nullableBooleanAdapter.toJson(writer, value.localMedia)
      writer.name("serverRequest")
      nullableServerRequestAdapter.toJson(writer, value.serverRequest)
      writer.name("cpuPercentage")
      nullableIntAdapter.toJson(writer, value.cpuPercentage)
      writer.name("freeMemory")
      nullableIntAdapter.toJson(writer, value.freeMemory)
      writer.name("playlistAudioChannels")
      nullableIntAdapter.toJson(writer, value.playlistAudioChannels)
      writer.name("playlistAudioCodec")
      nullableStringAdapter.toJson(writer, value.playlistAudioCodec)
      writer.name("playlistAudioLanguage")
      nullableStringAdapter.toJson(writer, value.playlistAudioLanguage)
      writer.name("playlistAudioName")
      nullableStringAdapter.toJson(writer, value.playlistAudioName)
      writer.name("playlistAudioTrackType")
      nullableAudioTrackTypeAdapter.toJson(writer, value.playlistAudioTrackType)
      writer.name("playlistSubtitleLanguage")
      nullableStringAdapter.toJson(writer, value.playlistSubtitleLanguage)
      writer.name("playlistSubtitleName")
      nullableStringAdapter.toJson(writer, value.playlistSubtitleName)
      writer.name("playlistTimedTextTrackType")
      nullableTimedTextTrackTypeAdapter.toJson(writer, value.playlistTimedTextTrackType)
      writer.name("subtitleVisibility")
      nullableBooleanAdapter.toJson(writer, value.subtitleVisibility)
      writer.name("playlistVideoCodec")
      nullableStringAdapter.toJson(writer, value.playlistVideoCodec)
      writer.name("playlistVideoRange")
      nullableStringAdapter.toJson(writer, value.playlistVideoRange)
      writer.name("streamUrl")
      nullableStringAdapter.toJson(writer, value.streamUrl)
      writer.name("attributes")
      nullablePlaybackAttributesAdapter.toJson(writer, value.attributes)
      writer.name("streamVariants")
      // The list is written as a JSON array through the PlaybackVariant adapter, element by
      // element.
      nullableListOfPlaybackVariantAdapter.toJson(writer, value.streamVariants)
      writer.name("mediaFetchError")
      nullableMediaFetchErrorAdapter.toJson(writer, value.mediaFetchError)
      writer.name("drmKeyId")
      nullableStringAdapter.toJson(writer, value.drmKeyId)
      writer.name("videoBitrate")
      nullableLongAdapter.toJson(writer, value.videoBitrate)
      writer.name("videoAverageBitrate")
      nullableLongAdapter.toJson(writer, value.videoAverageBitrate)
      writer.name("playlistChannels")
      nullableStringAdapter.toJson(writer, value.playlistChannels)
      writer.name("playlistName")
      nullableStringAdapter.toJson(writer, value.playlistName)
      writer.name("playlistLanguage")
      nullableStringAdapter.toJson(writer, value.playlistLanguage)
      writer.name("mediaSegmentType")
      nullableMediaSegmentTypeAdapter.toJson(writer, value.mediaSegmentType)
      writer.name("playlistResolution")
      nullableStringAdapter.toJson(writer, value.playlistResolution)
      writer.name("playlistFrameRate")
      nullableDoubleAdapter.toJson(writer, value.playlistFrameRate)
      writer.name("contentKeys")
      // Always written, so output from this method always carries contentKeys and passes
      // fromJson's required check. An empty map is written as {}.
      mapOfStringStringAdapter.toJson(writer, value.contentKeys)
      writer.name("playbackError")
      nullableQoePlaybackErrorAdapter.toJson(writer, value.playbackError)
      writer.name("playbackErrorDetail")
      nullableStringAdapter.toJson(writer, value.playbackErrorDetail)
      writer.name("cdnRequestedTrail")
      // Shares its delegate with cdnFailedTrail just below. Both are written as string arrays, or
      // as null.
      nullableListOfStringAdapter.toJson(writer, value.cdnRequestedTrail)
      writer.name("cdnFailedTrail")
      nullableListOfStringAdapter.toJson(writer, value.cdnFailedTrail)
      writer.name("cdnFallbackCount")
      nullableIntAdapter.toJson(writer, value.cdnFallbackCount)
      writer.name("isCdnFallback")
      nullableBooleanAdapter.toJson(writer, value.isCdnFallback)
      writer.name("clientGroupIds")
      nullableStringAdapter.toJson(writer, value.clientGroupIds)
      writer.name("serverGroupIds")
      nullableStringAdapter.toJson(writer, value.serverGroupIds)
      writer.name("monotonicTimestamp")
      nullableIntAdapter.toJson(writer, value.monotonicTimestamp)
      writer.name("adInsertionType")
      nullableAdInsertionTypeAdapter.toJson(writer, value.adInsertionType)
      writer.name("hasSlugs")
      nullableBooleanAdapter.toJson(writer, value.hasSlugs)
      writer.name("subscriptionType")
      nullableStringAdapter.toJson(writer, value.subscriptionType)
      writer.name("totalPodCount")
      nullableIntAdapter.toJson(writer, value.totalPodCount)
      writer.name("adSessionId")
      nullableStringAdapter.toJson(writer, value.adSessionId)
      writer.name("totalSlotCount")
      nullableIntAdapter.toJson(writer, value.totalSlotCount)
      writer.name("totalAdLength")
      nullableIntAdapter.toJson(writer, value.totalAdLength)
      writer.name("createAdSessionResponseCode")
      nullableIntAdapter.toJson(writer, value.createAdSessionResponseCode)
      writer.name("getPodsResponseCode")
      nullableIntAdapter.toJson(writer, value.getPodsResponseCode)
      writer.name("requestedStartTime")
      // The start times are written as Long and the durations as Int, matching the types fromJson
      // reads them back with.
      nullableLongAdapter.toJson(writer, value.requestedStartTime)
      writer.name("playlistFetchedStartTime")
      nullableLongAdapter.toJson(writer, value.playlistFetchedStartTime)
      writer.name("playlistFetchedDuration")
      nullableIntAdapter.toJson(writer, value.playlistFetchedDuration)
      writer.name("fetchCertificateStartTime")
      nullableLongAdapter.toJson(writer, value.fetchCertificateStartTime)
      writer.name("fetchCertificateDuration")
      nullableIntAdapter.toJson(writer, value.fetchCertificateDuration)
      writer.name("fetchLicenseStartTime")
      nullableLongAdapter.toJson(writer, value.fetchLicenseStartTime)
      writer.name("fetchLicenseDuration")
      nullableIntAdapter.toJson(writer, value.fetchLicenseDuration)
      writer.name("multivariantFetchedStartTime")
      nullableLongAdapter.toJson(writer, value.multivariantFetchedStartTime)
      writer.name("multivariantFetchedDuration")
      nullableIntAdapter.toJson(writer, value.multivariantFetchedDuration)
      writer.name("variantFetchedStartTime")
      nullableLongAdapter.toJson(writer, value.variantFetchedStartTime)
      writer.name("variantFetchedDuration")
      nullableIntAdapter.toJson(writer, value.variantFetchedDuration)
      writer.name("initializePlayerStartTime")
      nullableLongAdapter.toJson(writer, value.initializePlayerStartTime)
      writer.name("initializePlayerDuration")
      nullableIntAdapter.toJson(writer, value.initializePlayerDuration)
      writer.name("readyPlayerStartTime")
      nullableLongAdapter.toJson(writer, value.readyPlayerStartTime)
      writer.name("readyPlayerDuration")
      nullableIntAdapter.toJson(writer, value.readyPlayerDuration)
      writer.name("applicationProtocol")
      nullableApplicationProtocolAdapter.toJson(writer, value.applicationProtocol)
      writer.name("interactionId")
      nullableStringAdapter.toJson(writer, value.interactionId)
      writer.name("mediaFetchSucceeded")
      nullableBooleanAdapter.toJson(writer, value.mediaFetchSucceeded)
      writer.name("programBoundaryInfoBlock")
      // Last property, matching the final name in options, so reading this output back walks
      // branches 0 to 77 in order.
      nullableStringAdapter.toJson(writer, value.programBoundaryInfoBlock)
      // Closes the object opened at the start of this method. Leaving it out would leave the
      // writer inside an unfinished object.
      writer.endObject()
    }
}
