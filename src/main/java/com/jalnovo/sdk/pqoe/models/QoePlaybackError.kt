/*
 * Lists the playback error categories reported for QoE, covering ad, DRM, authentication,
 * entitlement, location, profile, network and service failures, and ends with an unknown entry.
 * @Keep marks the enum so it is kept when the code is minified.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

/**
 * The QoE playback error.
 */
@Keep
enum class QoePlaybackError {
    adBeaconError,
    adServerError,
    ageNotVerified,
    authenticationExpired,
    authorizationExpired,
    blackout,
    concurrency,
    contentNotAvailable,
    drmDecryption,
    drmExpiredLicense,
    drmHdcp,
    drmOther,
    drmSecurityLevel,
    gdprConsentConflict,
    locationAcquisitionError,
    locationNotAllowed,
    loginRequired,
    mediaNotAllowed,
    networkFailure,
    notEntitled,
    parentalControlsRestricted,
    pcon,
    pinExpired,
    profileDobMissing,
    profileGenderMissing,
    profileMissing,
    profilePersonalInfoMissing,
    profilePinMissing,
    requestBlocked,
    requestTemporarilyBlocked,
    serviceError,
    temporarilyThrottled,
    temporarilyUnavailable,
    unexpectedError,
    upgradeRequired,
    dxcSimIdCreative,
    unknown,
}
