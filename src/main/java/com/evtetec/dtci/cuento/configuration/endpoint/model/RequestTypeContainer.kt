/*
 * Wraps a RequestType stored under the JSON key type, not under actual.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import request.RequestType

@JsonClass(generateAdapter = true)
internal data class RequestTypeContainer(
  @Json(name = "type") val actual: RequestType
)
