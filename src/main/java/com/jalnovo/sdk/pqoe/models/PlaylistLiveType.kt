/*
 * Three live playlist kinds: complete, event or sliding.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaylistLiveType {
    complete,
    event,
    sliding,
}
