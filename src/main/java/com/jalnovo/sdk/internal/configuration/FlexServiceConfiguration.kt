/*
 * Flex service configuration using a FlexServiceClientDefinition client and empty extras, both
 * defaulted when absent.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexServiceConfiguration(
    override val client: FlexServiceClientDefinition = FlexServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration
