/*
 * Enumerates twenty-six reasons a media fetch can fail, covering authentication, entitlement,
 * location, profile, throttling, blocking and network cases. It keeps unexpectedError and unknown
 * as separate constants. @Keep stops code shrinking from renaming or stripping the constant names.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class MediaFetchError {
    ageNotVerified,
    authenticationExpired,
    authorizationExpired,
    blackout,
    concurrency,
    contentNotAvailable,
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
    profileMissing,
    profilePersonalInfoMissing,
    profilePinMissing,
    requestBlocked,
    requestTemporarilyBlocked,
    temporarilyThrottled,
    temporarilyUnavailable,
    unexpectedError,
    unknown,
    upgradeRequired,
}
