package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
internal enum class FetchStatus {
    completed,
    cancelled,
    noNetwork,
}
