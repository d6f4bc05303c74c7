/*
 * Marks an interstitial starting or ending, with both names preserved by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class InterstitialActivity {
    interstitialEnded,
    interstitialStarted,
}
