/*
 * Media security checks holding only the Widevine requirements, which default when absent.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSecurityRequirements(
    val widevine: WidevineSecurityRequirements = WidevineSecurityRequirements()
)
