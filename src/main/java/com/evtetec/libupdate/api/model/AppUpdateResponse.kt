/*
 * Reads the version check from the android key of an update response.
 */
package com.evtetec.libupdate.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateResponse(
    @Json(name = "android")
    val versionCheck: VersionCheck
)
