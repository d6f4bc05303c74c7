package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class NetworkError {
    dns, //    DNS network error.
    timeout, //    Timed out
    notConnected, //    Not connected to the internet
    prohibited,
    unknown //    Unknown error
}
