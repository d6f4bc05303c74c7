package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.h

import t80.u0_2

/**
 * A missing licenseEndpoints key reads back as an empty map, not as null.
 */
@h(generateAdapter = true)
internal data class DrmClientExtras(
  val licenseEndpoints: Map<String, Map<String, String>> = u0_2.i()
): ClientExtras
