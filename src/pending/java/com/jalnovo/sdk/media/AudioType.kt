package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.g_2

/**
 * Constant names are lowercase; the annotations give the uppercase names "ATMOS" and "DTS_X".
 */
@Keep
enum class AudioType {
    @g_2(name = "ATMOS") atmos,
    @g_2(name = "DTS_X") dtsx
}
