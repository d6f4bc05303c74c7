/*
 * Enumerates the outcomes of a fetch. @Keep preserves the constant names under code shrinking.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class FetchStatus {
    completed,
    cancelled,
    noNetwork,
}
