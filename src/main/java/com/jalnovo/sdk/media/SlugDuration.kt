/*
 * Three slug lengths in milliseconds, from 1000 down to 500.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class SlugDuration {
    SLUG_1000_MS,
    SLUG_750_MS,
    SLUG_500_MS
}
