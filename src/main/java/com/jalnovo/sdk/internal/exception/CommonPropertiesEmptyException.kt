package com.jalnovo.sdk.internal.exception

import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import java.util.UUID

/** The configuration holds no common properties to send. */
class CommonPropertiesEmptyException(
    transactionId: UUID,
    errors: List<ErrorReason> = emptyList(),
    cause: Throwable? = null
) : ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("missing.common.headers", cause?.message)) }, cause)
