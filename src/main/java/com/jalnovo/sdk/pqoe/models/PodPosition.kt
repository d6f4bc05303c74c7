/*
 * Ad pod positions. These are the same three names as InterstitialPlacement, but a separate type.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PodPosition {
    midroll,
    postroll,
    preroll,
}
