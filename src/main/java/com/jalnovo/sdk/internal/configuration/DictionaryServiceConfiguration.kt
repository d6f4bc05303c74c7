/*
 * Dictionary service configuration whose client and extras have no defaults, so the JSON must
 * carry both.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DictionaryServiceConfiguration(
    override val client: DefaultServiceClientDefinition,
    val extras: NullServiceExtras
) : ServiceConfiguration
