package com.jalnovo.sdk.service

import java.util.UUID

/** A request that could not be made or sent. */
class ServiceRequestException(
    transactionId: UUID,
    errors: List<ErrorReason> = emptyList(),
    cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("request-failed", cause?.message)) }, cause)
