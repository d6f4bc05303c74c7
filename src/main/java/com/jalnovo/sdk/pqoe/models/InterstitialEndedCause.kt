/*
 * The five reasons an interstitial can end, named in lower camel case.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

/**
 * Why an interstitial ended.
 */
@Keep
enum class InterstitialEndedCause {
    applicationBackground,
    applicationExit,
    error,
    playedToEnd,
    user,
}
