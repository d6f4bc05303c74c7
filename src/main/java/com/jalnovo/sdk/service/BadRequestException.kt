/*
 * Service error for a bad request; when no reasons are given, it supplies one bad-request reason
 * described by the cause's message, or null.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class BadRequestException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "bad-request",
                    cause?.message
            )
    )
}, cause)
