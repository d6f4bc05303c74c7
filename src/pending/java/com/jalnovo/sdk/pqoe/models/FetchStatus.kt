/*
 * Three fetch outcomes: cancelled, completed or noNetwork.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class FetchStatus {
    cancelled,
    completed,
    noNetwork,
}
