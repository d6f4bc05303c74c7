/*
 * Interstitial insertion modes sgai and ssai. Unlike AdInsertionType, there is no none.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class InterstitialInsertionType {
    sgai,
    ssai,
}
