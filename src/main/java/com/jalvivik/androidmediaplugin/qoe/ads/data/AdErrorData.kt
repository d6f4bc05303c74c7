/*
 * Ad error record for Moshi: required error name, optional message text.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import aderrors.AdErrorName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdErrorData(
    val errorName: AdErrorName,
    val errorMessage: String?
)
