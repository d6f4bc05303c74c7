/*
 * Subscribe and unsubscribe filter modes, each written to JSON as its URN name.
 */
package com.jalnovo.sdk.eventedge

import com.squareup.moshi.Json

enum class FilterMode {
    @Json(name = "urn:dss:transport:edge:event:filter:subscribe") subscribe,
    @Json(name = "urn:dss:transport:edge:event:filter:unsubscribe") unsubscribe
}
