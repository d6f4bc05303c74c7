/*
 * Reads and writes PlaybackSelectionAdTracking as a five-key JSON object, using adapters looked up
 * once from the supplied Moshi. fromJson gathers values into locals while walking the object and
 * builds the result only after the closing brace. toJson writes all five keys in a fixed order.
 * Only limitAdTrackingEnabled is required and non-null.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled
import com.jalnovo.sdk.advertising.PrivacyOptOut
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PlaybackSelectionAdTrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackSelectionAdTracking>() {
    /**
     * Key order matters: selectName returns the position of the matched key in this list, and the
     * when branches in fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limitAdTrackingEnabled",
        "deviceAdId", "privacyOptOut", "tcString", "additionalConsent")

    private val limitAdTrackingEnabledAdapter: JsonAdapter<LimitAdTrackingEnabled> =
        moshi.adapter(LimitAdTrackingEnabled::class.java, emptySet(), "limitAdTrackingEnabled")

    /**
     * One string adapter serves deviceAdId, tcString and additionalConsent alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceAdId")

    private val nullablePrivacyOptOutAdapter: JsonAdapter<PrivacyOptOut?> =
        moshi.adapter(PrivacyOptOut::class.java, emptySet(), "privacyOptOut")

    /**
     * Capacity 49 is the exact length of the result: 21 prefix characters, 27 for the type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PlaybackSelectionAdTracking").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaybackSelectionAdTracking {
        var limitAdTrackingEnabled: LimitAdTrackingEnabled? = null
        var deviceAdId: String? = null
        var privacyOptOut: PrivacyOptOut? = null
        var tcString: String? = null
        var additionalConsent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields in the
            // input are ignored; if a key repeats, the later value overwrites the earlier.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here fails at once with the current path, while an absent
                // key is caught after the loop by missingProperty.
                0 -> limitAdTrackingEnabled = limitAdTrackingEnabledAdapter.fromJson(reader)
                    ?: throw unexpectedNull("limitAdTrackingEnabled", "limitAdTrackingEnabled",
                        reader)
                1 -> deviceAdId = nullableStringAdapter.fromJson(reader)
                2 -> privacyOptOut = nullablePrivacyOptOutAdapter.fromJson(reader)
                3 -> tcString = nullableStringAdapter.fromJson(reader)
                4 -> additionalConsent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The optional fields stay null when their keys never appeared.
        return PlaybackSelectionAdTracking(
            limitAdTrackingEnabled = limitAdTrackingEnabled ?:
                throw missingProperty("limitAdTrackingEnabled", "limitAdTrackingEnabled",
                    reader),
            deviceAdId = deviceAdId, privacyOptOut = privacyOptOut,
            tcString = tcString,
            additionalConsent = additionalConsent
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackSelectionAdTracking?) {
        // Null is rejected rather than written; wrapping this adapter with nullSafe() makes it
        // emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limitAdTrackingEnabled")
        limitAdTrackingEnabledAdapter.toJson(writer, value_.limitAdTrackingEnabled)
        writer.name("deviceAdId")
        // Whether a null optional value produces a key with null or is dropped depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.deviceAdId)
        writer.name("privacyOptOut")
        nullablePrivacyOptOutAdapter.toJson(writer, value_.privacyOptOut)
        writer.name("tcString")
        nullableStringAdapter.toJson(writer, value_.tcString)
        writer.name("additionalConsent")
        nullableStringAdapter.toJson(writer, value_.additionalConsent)
        writer.endObject()
    }
}
