/*
 * Lists the asset insertion strategies; @Keep preserves the enum through code shrinking.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class AssetInsertionStrategy {
    NONE,
    SSAI,
    SGAI,
    ADPARTNER
}
