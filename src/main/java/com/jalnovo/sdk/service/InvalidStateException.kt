/*
 * Invalid-state service error with optional errors and cause. Without reasons it holds one
 * invalid-state reason described by the cause's message, or by null when there is no cause.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class InvalidStateException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "invalid-state",
                    cause?.message
            )
    )
}, cause) {
    companion object {
        /**
         * Wraps one code and message as the only ServiceError under the caller's transaction id,
         * so the invalid-state fallback never applies here; cause defaults to null.
         */
        fun create(
                transactionId: UUID,
                code: String,
                message: String?,
                cause: Throwable? = null,
        ): InvalidStateException {
            return InvalidStateException(
                    transactionId = transactionId,
                    errors = listOf(
                            ServiceError(
                                    code,
                                    message
                            )
                    ),
                    cause = cause
            )
        }
    }
}
