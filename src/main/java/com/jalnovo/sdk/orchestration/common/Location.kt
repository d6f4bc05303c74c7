package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep

/**
 * A part of the active session whose fields no caller reads, so it holds none; reading skips them.
 */
@Keep
class Location
