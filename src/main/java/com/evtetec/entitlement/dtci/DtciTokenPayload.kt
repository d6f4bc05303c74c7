/*
 * Maps the short claim keys sub, exp, iat, iss and aud to readable names, next to the
 * entitlements, origin and trust_level. Every field is required, so Moshi rejects a payload that
 * lacks any of them.
 */
package com.evtetec.entitlement.dtci

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtciTokenPayload(
    @Json(name = "sub")
    val subscriptionId: String,
    @Json(name = "exp")
    val expires: Long,
    @Json(name = "iat")
    val issuedAt: Int,
    @Json(name = "iss")
    val issuer: String,
    @Json(name = "aud")
    val audience: String,
    val entitlements: List<DtciEntitlement>,
    val origin: String,
    @Json(name = "trust_level")
    val trustLevel: Int
)
