/*
 * Names steps of playback startup, such as requests, DRM fetches, preparing, ready and reattempts.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class StartupActivity {
    drmCertificateFetched,
    drmKeyFetched,
    fetched,
    initialized,
    masterFetched,
    preparing,
    ready,
    reattempt,
    requested,
    variantFetched,
}
