package com.jalvivik.androidmediaplugin.qoe.ads.data

import androidx.annotation.Keep

/**
 * Where an ad pod plays in the content.
 */
@Keep
enum class AdPodPlacement {
    midroll,
    postroll,
    preroll,
}
