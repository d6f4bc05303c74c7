/*
 * Invalid-argument service error whose parameters default to no reasons and no cause. That default
 * yields one invalid-argument reason built from the cause's message, or null.
 */
package com.jalnovo.sdk.service

import java.util.UUID

class InvalidArgumentException(
        transactionId: UUID,
        errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty {
    listOf(
            ServiceError(
                    "invalid-argument",
                    cause?.message
            )
    )
}, cause) {
    companion object {
        /**
         * Builds the error from a bare code and description under a fresh random transaction id.
         * The locals stop the object's own code and description properties from shadowing the
         * parameters.
         */
        fun init(code: String, description: String?): InvalidArgumentException {
            val reasonCode = code
            val reasonDescription = description
            val reason = object : ErrorReason {
                override val code: String = reasonCode
                override val description: String? = reasonDescription
            }
            return InvalidArgumentException(
                    transactionId = UUID.randomUUID(),
                    errors = listOf(reason)
            )
        }
    }
}
