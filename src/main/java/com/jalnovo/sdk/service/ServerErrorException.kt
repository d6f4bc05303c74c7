/*
 * Server error with required errors and cause; an empty list becomes one server-error reason
 * described by the cause's message.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class ServerErrorException(
        transactionId: UUID,
        errors: List<ErrorReason>,
        cause: Throwable?
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "server-error",
                    cause?.message
            )
    )
}, cause)
