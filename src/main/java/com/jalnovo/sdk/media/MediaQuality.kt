package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class MediaQuality {
    limited, // A limited media quality
    regular, //  A regular media quality
    high //  A high media quality
}
