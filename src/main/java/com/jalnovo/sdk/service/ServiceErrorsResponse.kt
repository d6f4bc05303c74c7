/*
 * Holds the list of ServiceError entries from an error response body.
 */
package com.jalnovo.sdk.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ServiceErrorsResponse(
        override val errors: List<ServiceError>
) : ErrorsResponse {
    /**
     * Copies only the code and description of each reason; any other ServiceError fields come from
     * its two-argument call.
     */
    constructor(vararg errors: ErrorReason) : this(errors.map { ServiceError(it.code, it.description) })
}
