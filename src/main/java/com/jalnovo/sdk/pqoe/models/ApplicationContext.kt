/*
 * Two contexts, ad or player, with constant names preserved by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ApplicationContext {
    ad,
    player,
}
