/*
 * Two experiment platform identifiers, with constant names preserved by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class ExperimentPlatform {
    optimizely,
    weapon_x,
}
