/*
 * Three subtitle roles, which SubtitleRenditionJsonAdapter reads into an optional field.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class SubtitleRole {
    NORMAL, SDH, FORCED
}
