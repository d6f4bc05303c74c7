package com.jalnovo.sdk.internal.service

import com.jalnovo.sdk.service.ServiceErrorsResponse
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler

/** A service's answer with the region and date headers it came with. */
data class ResponseWithRegionAndDate<T>(val response: T, val region: String?, val date: String?)

/** Turns a reply into a Response through [handler], or throws the service error it stands for. */
fun <T> responseTransformer(
    transaction: ServiceTransaction,
    handler: ResponseHandler<T>
): (okhttp3.Response) -> Response<*> = { response ->
    if (handler.canHandle(response)) {
        Response(response, handler.handle(response))
    } else {
        throw exceptionHandler(transaction).handle(response)
    }
}

/** Makes the ServiceException that an unsuccessful reply's status stands for. */
fun exceptionHandler(transaction: ServiceTransaction) = object : ResponseHandler<ServiceException> {
    override fun canHandle(response: okhttp3.Response) = !response.isSuccessful

    override fun handle(response: okhttp3.Response) = ServiceException.create(response.code, transaction.id)
}

/** Accepts any reply and makes nothing of it. */
fun noOpResponseHandler(transaction: ServiceTransaction) = object : ResponseHandler<Unit> {
    override fun canHandle(response: okhttp3.Response) = true

    override fun handle(response: okhttp3.Response) = Unit
}

/** The errors in a reply's body, or null when the body holds none that can be read. */
fun deserializeError(converter: Converter, response: okhttp3.Response): ServiceErrorsResponse? =
    runCatching { converter.deserialize(response.body!!.source(), ServiceErrorsResponse::class.java) }.getOrNull()
