/*
 * Network failure service error; when no reasons are passed, it carries one network-error reason
 * whose description is the cause's message or null.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class NetworkConnectionException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "network-error",
                    cause?.message
            )
    )
}, cause)
