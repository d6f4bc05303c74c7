/*
 * Customer service configuration with a default client and empty extras, each built when the JSON
 * omits it.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration
