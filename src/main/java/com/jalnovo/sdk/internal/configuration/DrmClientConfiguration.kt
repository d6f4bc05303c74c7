/*
 * Holds a Drm client's baseUrl, endpoints and extras read from JSON; headers is @Transient, so its
 * adapter neither reads nor writes it.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
internal data class DrmClientConfiguration(
  override val baseUrl: String = "",
  override val endpoints: Map<String, Link> = emptyMap(),
  override val extras: DrmClientExtras = DrmClientExtras(),
  @Transient override var headers: Map<String, String> = emptyMap()
): ServiceClientDefinition
