/*
 * Content service configuration pairing a content client with content extras, each defaulted when
 * absent from the JSON.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentServiceConfiguration(
    override val client: ContentServiceClientDefinition = ContentServiceClientDefinition(),
    val extras: ContentExtras = ContentExtras()
) : ServiceConfiguration
