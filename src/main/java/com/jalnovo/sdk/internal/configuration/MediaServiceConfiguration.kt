/*
 * Media service configuration with a default client plus MediaExtras, both defaulted when missing.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: MediaExtras = MediaExtras()
) : ServiceConfiguration
