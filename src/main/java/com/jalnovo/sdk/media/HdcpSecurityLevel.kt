/*
 * Enumerates HDCP security levels, including unknown. @Keep preserves the names under code
 * shrinking.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
internal enum class HdcpSecurityLevel {
    unknown,
    none,
    basic,
    enhanced,
}
