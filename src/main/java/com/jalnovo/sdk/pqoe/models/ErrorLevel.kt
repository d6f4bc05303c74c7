/*
 * Three error levels, listed alphabetically, so ordinal order does not follow severity.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ErrorLevel {
    error,
    info,
    warn,
}
