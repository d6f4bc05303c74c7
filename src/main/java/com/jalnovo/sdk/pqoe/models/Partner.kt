/*
 * Four partner identifiers, with constant names preserved from shrinking by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class Partner {
    disney,
    espn,
    launchpad,
    star,
}
