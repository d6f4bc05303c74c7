/*
 * Maps a service's HTTP error status to an exception subclass that carries the transaction id and
 * the error reasons, whose codes and descriptions form the message. create picks the class and
 * turns null reasons into an empty list. UnauthorizedException adds a default unauthorized reason,
 * with the cause's message as its description, when it is given none.
 */
package com.jalnovo.sdk.service

import java.util.UUID

/** An error answer of a service: its transaction and the reasons it gave. */
open class ServiceException(
    val transactionId: UUID,
    val errors: List<ErrorReason>,
    cause: Throwable? = null
) : RuntimeException(errors.joinToString { "${it.code}: ${it.description}" }, cause) {

    companion object {
        /** The exception that the HTTP status stands for. */
        fun create(
            status: Int,
            transactionId: UUID,
            errors: List<ErrorReason>? = null,
            source: Throwable? = null
        ): ServiceException {
            val reasons = errors.orEmpty()
            // For example, 503 falls in 500..599 and gives ServerErrorException, while 418 matches
            // no branch and gives a plain ServiceException.
            return when (status) {
                400 -> BadRequestException(transactionId, reasons, source)
                401 -> UnauthorizedException(transactionId, reasons, source)
                403 -> ForbiddenException(transactionId, reasons, source)
                404 -> NotFoundException(transactionId, reasons, source)
                409 -> ConflictException(transactionId, reasons, source)
                in 500..599 -> ServerErrorException(transactionId, reasons, source)
                else -> ServiceException(transactionId, reasons, source)
            }
        }
    }
}

class UnauthorizedException(
    transactionId: UUID,
    errors: List<ErrorReason> = emptyList(),
    cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("unauthorized", cause?.message)) }, cause)
