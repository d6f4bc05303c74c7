/*
 * Forbidden service error; callers pass both errors and cause, and an empty list is replaced by
 * one forbidden reason that uses the cause's message.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class ForbiddenException(
        transactionId: UUID,
        errors: List<ErrorReason>,
        cause: Throwable?
) : ServiceException(
        transactionId,
        errors.ifEmpty {
            listOf(
                    ServiceError(
                            "forbidden",
                            cause?.message
                    )
            )
        },
        cause
)
