/*
 * The two application protocols, http and https, with names preserved by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ApplicationProtocol {
    http,
    https,
}
