/*
 * Seven presentation kinds, such as ad, bumper, promo and main, plus unknown.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PresentationType {
    ad,
    bumper,
    dubcard,
    main,
    promo,
    slug,
    unknown,
}
