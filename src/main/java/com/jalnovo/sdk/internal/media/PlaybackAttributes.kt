package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

/**
 * A part of the media payload whose fields no caller reads, so it holds none; reading skips them.
 */
@Keep
class PlaybackAttributes
