/*
 * Ad-tracking data for a playback selection: limit-ad-tracking is required; device ad id, privacy
 * opt-out, TC string and additional consent may be null.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled
import com.jalnovo.sdk.advertising.PrivacyOptOut
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlaybackSelectionAdTracking(
    val limitAdTrackingEnabled: LimitAdTrackingEnabled,
    val deviceAdId: String?,
    val privacyOptOut: PrivacyOptOut?,
    val tcString: String?,
    val additionalConsent: String?
)
