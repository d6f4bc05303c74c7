package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep

/**
 * The constant names are the JSON values, and Keep stops shrinking from renaming them. Renaming a
 * constant changes the wire format.
 */
@Keep
enum class PauseReason {
    ///User indicated he want to pause the download
    userAction,
    ///Some other reason not listed for pause
    other
}
