/*
 * A single interstitial type, promo. Any further types need new constants here.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class InterstitialType {
    promo
}
