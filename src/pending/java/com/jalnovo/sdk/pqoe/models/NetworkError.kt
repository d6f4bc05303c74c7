/*
 * Five network error kinds, including dns, timeout and unknown.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class NetworkError {
    dns,
    notConnected,
    prohibited,
    timeout,
    unknown,
}
