/*
 * Not-found service error; errors and cause are optional, and no reasons yields a single not-found
 * reason from the cause's message.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class NotFoundException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "not-found",
                    cause?.message
            )
    )
}, cause)
