/*
 * Point and range insertion strategies; either defaults to NONE when not given or absent in JSON.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AssetInsertionStrategies(
    val point: AssetInsertionStrategy = AssetInsertionStrategy.NONE,
    val range: AssetInsertionStrategy = AssetInsertionStrategy.NONE
)
