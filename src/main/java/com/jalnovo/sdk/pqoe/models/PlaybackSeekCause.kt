/*
 * Five seek causes, including scrub, skip and startAtBookmark.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackSeekCause {
    app,
    scrub,
    seek,
    skip,
    startAtBookmark,
}
