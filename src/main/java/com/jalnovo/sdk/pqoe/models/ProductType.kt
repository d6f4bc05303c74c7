/*
 * Two product kinds, Live and VOD, capitalized unlike the other enums here.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ProductType {
    Live,
    VOD,
}
