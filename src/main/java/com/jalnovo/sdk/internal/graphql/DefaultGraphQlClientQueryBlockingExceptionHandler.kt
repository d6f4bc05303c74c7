package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogLevel

/** Logs a failed GraphQL query on its transaction and passes the error on. */
internal class DefaultGraphQlClientQueryBlockingExceptionHandler(
    private val transaction: ServiceTransaction
) : (Throwable) -> Throwable {
    override fun invoke(throwable: Throwable): Throwable = throwable.also {
        transaction.log(LogEvent(transaction, "GraphQlQueryFailed", it.message, LogLevel.ERROR, throwable = it))
    }
}

/** Logs the error reasons a failed request of [requestId] was answered with. */
internal fun ServiceTransaction.addReasonsFromError(requestId: String?, error: Throwable) {
    log(LogEvent(this, "ServiceRequestFailed", requestId, LogLevel.ERROR, throwable = error))
}
