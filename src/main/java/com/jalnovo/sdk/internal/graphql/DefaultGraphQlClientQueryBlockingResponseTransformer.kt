/*
 * Maps a raw OkHttp response to a core networking Response by giving it to the first handler that
 * accepts it. When no handler accepts it, the transaction's exception handler builds the error.
 * That error is thrown with the response payload attached as a suppressed exception.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import unnamed.DustServerPlayloadException
import unnamed.dustPayloadOf

internal class DefaultGraphQlClientQueryBlockingResponseTransformer(
    private val responseHandlers: Array<ResponseHandler<*>>,
    private val transaction: ServiceTransaction
) : Function1<okhttp3.Response, Response<*>> {

    override fun invoke(okhttp3Response: okhttp3.Response): Response<*> {
        // Array order decides precedence: when several handlers accept a response, the earliest
        // one wins.
        val handler = responseHandlers.firstOrNull { it.canHandle(okhttp3Response) }
        return if (handler != null) {
            Response(okhttp3Response, handler.handle(okhttp3Response))
        } else {
            val exceptionHandler = exceptionHandler(transaction)
            val throwable = exceptionHandler.handle(okhttp3Response)

            throwable.addSuppressed(DustServerPlayloadException(dustPayloadOf(okhttp3Response)))
            throw throwable
        }
    }
}
