/*
 * Four error origins: app, player, sdk or service, with names kept by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ErrorSource {
    app,
    player,
    sdk,
    service,
}
