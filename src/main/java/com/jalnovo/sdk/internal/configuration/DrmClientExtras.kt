/*
 * Holds licenseEndpoints, a map of string maps, which defaults to empty when absent from JSON.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
internal data class DrmClientExtras(
  val licenseEndpoints: Map<String, Map<String, String>> = emptyMap()
): ClientExtras
