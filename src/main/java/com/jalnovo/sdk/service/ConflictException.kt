/*
 * Conflict service error; both errors and cause must be passed, and an empty list becomes one
 * conflict reason.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class ConflictException(
        transactionId: UUID,
        errors: List<ErrorReason>,
        cause: Throwable?
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "conflict",
                    cause?.message
            )
    )
}, cause)
