/*
 * Lists audio types, which Moshi reads and writes as ATMOS and DTS_X.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class AudioType {
    @Json(name = "ATMOS") atmos,
    @Json(name = "DTS_X") dtsx
}
