package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep
import com.squareup.moshi.g_2

/**
 * A name beginning with a digit isn't a legal Kotlin identifier, so the cellular constants carry
 * it in g_2.
 */
@Keep
enum class NetworkType {
    @g_2(name = "3g") cellular3g,
    @g_2(name = "4g") cellular4g,
    @g_2(name = "5g") cellular5g,
    ethernet,
    unknown,
    wifi;
}
