package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.h

import t80.u0_2

@h(generateAdapter = true)
internal data class DrmClientConfiguration(
  override val baseUrl: String = "",
  override val endpoints: Map<String, Link> = u0_2.i(),
  override val extras: DrmClientExtras = DrmClientExtras(),
  @Transient override var headers: Map<String, String> = u0_2.i()
): ServiceClientDefinition
