/*
 * Holds one entitlement read from JSON by Moshi; the payment_state key fills paymentState, and
 * code is also passed to BaseEntitlement.
 */
package com.evtetec.entitlement.dtci

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entitlement.BaseEntitlement
import time.ExpiryTime

@JsonClass(generateAdapter = true)
data class DtciEntitlement(
    val expires: ExpiryTime,
    val code: String,
    val issuer: String,
    @Json(name = "payment_state")
    val paymentState: Int
) : BaseEntitlement(code)
