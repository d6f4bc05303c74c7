package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * A name beginning with a digit isn't a legal Kotlin identifier, so the cellular constants carry
 * it in @Json.
 */
@Keep
enum class NetworkType {
    @Json(name = "3g") cellular3g,
    @Json(name = "4g") cellular4g,
    @Json(name = "5g") cellular5g,
    ethernet,
    unknown,
    wifi;
}
