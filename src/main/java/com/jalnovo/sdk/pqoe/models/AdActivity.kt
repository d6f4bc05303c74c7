/*
 * Six ad events, covering pod and variant fetches plus playback start and end.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class AdActivity {
    adMultivariantFetched,
    adPlaybackEnded,
    adPlaybackStarted,
    adPodFetched,
    adPodRequested,
    adVariantFetched,
}
