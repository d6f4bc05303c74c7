/*
 * Interstitial positions preroll, midroll or postroll, listed alphabetically rather than in
 * playback order.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class InterstitialPlacement {
    midroll,
    postroll,
    preroll,
}
