/*
 * Holds one constant, deprecated, so any non-null PeriodType value is that constant.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PeriodType {
    deprecated,
}
