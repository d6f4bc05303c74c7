/*
 * Invalid-request service error; errors and cause are optional, and an empty list falls back to
 * one invalid-request reason from the cause's message.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class InvalidRequestException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "invalid-request",
                    cause?.message
            )
    )
}, cause)
