package aderrors

import androidx.annotation.Keep

/**
 * The name of the error an ad event reports.
 */
@Keep
enum class AdErrorName {
    adBeaconError,
    adServerError,
    unknown,
}
