/*
 * Ad insertion modes none, sgai or ssai, kept from shrinking by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class AdInsertionType {
    none,
    sgai,
    ssai,
}
