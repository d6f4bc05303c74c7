package com.jalnovo.sdk

import androidx.annotation.Keep

/**
 * The thumbnail links of the media payload; no caller reads a field, so it holds none.
 */
@Keep
class MediaThumbnailLinks
