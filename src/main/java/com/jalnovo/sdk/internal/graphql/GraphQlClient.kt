/*
 * Defines the GraphQL client contract and the response handling it relies on. The handler built by
 * graphQlHandler accepts successful replies and errors whose body is not a standard service error
 * list. It raises HTTP errors through the transaction's exception handler; otherwise it
 * deserializes the GraphQL envelope and attaches the region and date headers. parseGraphQl turns
 * an envelope with errors and no data into a ServiceException, and parseStandardServiceError
 * handles other parse failures by reading the body as a service error list.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.content.GraphQlErrorReason
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ResponseWithRegionAndDate
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceErrorsResponse
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogLevel
import java.lang.reflect.Type
import okhttp3.Response
import okio.BufferedSource
import unnamed.requestReasonKey

internal interface GraphQlClient {
    fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        link: Link,
        deserializationConverterOverride: Converter?
    ): ResponseWithRegionAndDate<GraphQlResponse<Response>>
}

internal fun <OUT> ServiceTransaction.graphQlHandler(
    builtIn: Converter,
    customConverter: Converter?,
    type: Type
): ResponseHandler<ResponseWithRegionAndDate<GraphQlResponse<OUT>>> =
    object : ResponseHandler<ResponseWithRegionAndDate<GraphQlResponse<OUT>>> {
        // For a failed reply, peekBody reads a copy of at most 2048 bytes, so the real body stays
        // unread. A longer error body is cut off, fails to parse, and is therefore accepted by
        // this handler.
        override fun canHandle(response: Response): Boolean = if (response.isSuccessful) {
            true
        } else {
            !isServiceErrorParsable(builtIn, response.peekBody(2048).source())
        }

        // use closes the response when handling ends, whether it returns or throws.
        override fun handle(response: Response): ResponseWithRegionAndDate<GraphQlResponse<OUT>> = response.use {
            checkNotNull(response.body) { "The request returned a null body" }
            if (!response.isSuccessful) {
                // The exception built for an HTTP error is passed to addReasonsFromError with the
                // request's reason key before it is thrown.
                throw exceptionHandler(this@graphQlHandler).handle(response).also {
                    addReasonsFromError(response.request.requestReasonKey, it)
                }
            }
            // The body was checked for null above, so the non-null assertion here cannot fail.
            val source = response.body!!.source()
            try {
                // A custom converter, when given, replaces the built-in one only for the payload;
                // the error path below always uses the built-in converter.
                ResponseWithRegionAndDate(
                    parseGraphQl<OUT>(
                        this@graphQlHandler,
                        customConverter.let { it ?: builtIn },
                        response.code,
                        source,
                        type
                    ),
                    response.header("x-bamtech-region"),
                    response.header("date")
                )
            } catch (parseError: Throwable) {
                // The source was already read by the failed parse when parseStandardServiceError
                // reads it again for service errors.
                throw parseStandardServiceError(this@graphQlHandler, builtIn, response.code, source, parseError)
            }
        }
    }

/**
 * Returns true only for a body that deserializes to a service error response with at least one
 * error. Any parse failure gives false.
 */
fun isServiceErrorParsable(converter: Converter, bufferedSource: BufferedSource): Boolean =
    try {
        !converter.deserialize(bufferedSource, ServiceErrorsResponse::class.java).errors.isEmpty()
    } catch (e: Throwable) {
        false
    }

/**
 * Returns the envelope whenever data is present, even if errors are also listed.
 */
fun <OUT> parseGraphQl(
    transaction: ServiceTransaction,
    converter: Converter,
    code: Int,
    bufferedSource: BufferedSource,
    type: Type
): GraphQlResponse<OUT> =
    converter.deserialize<GraphQlResponse<OUT>>(bufferedSource, type).apply {
        // Each GraphQL error becomes a reason whose code comes from its extensions, or
        // graphql-error when that code is absent.
        if (data == null && errors.isNotEmpty()) {
            throw ServiceException.create(
                code,
                transaction.id,
                errors.map {
                    GraphQlErrorReason(
                        it.extensions?.code ?: "graphql-error",
                        it.message,
                        it.locations,
                        it.path
                    )
                }
            )
        } else if (data == null) {
            // When data is null and errors is empty, this throws an IllegalStateException, which
            // parseStandardServiceError rethrows unchanged.
            error("The request completed successfully but the data field is null")
        }
    }

// Always throws: service and state errors as they are, anything else as a ServiceException built from the body.
fun parseStandardServiceError(
    transaction: ServiceTransaction,
    converter: Converter,
    code: Int,
    bufferedSource: BufferedSource,
    t: Throwable
): Throwable {
    if (t is ServiceException) throw t
    if (t is IllegalStateException) throw t
    transaction.log(LogEvent(transaction, "GraphQlDeserializationFailed", level = LogLevel.ERROR, throwable = t))
    // The body is read again as a standard service error list, and its errors go into the thrown
    // exception.
    val parseErrorsResponse: ServiceErrorsResponse = try {
        converter.deserialize(bufferedSource, ServiceErrorsResponse::class.java)
    } catch (e: Throwable) {
        transaction.log(LogEvent(transaction, "ServiceErrorsResponseDeserializationFailed", level = LogLevel.ERROR, throwable = e))
        // If the body is not a service error list either, two placeholder errors hold the first
        // 140 characters of the failure text and of the source's description.
        ServiceErrorsResponse(
            listOf(
                ServiceError("unexpectedError", e.toString().take(140)),
                ServiceError("unexpectedError", bufferedSource.toString().take(140))
            )
        )
    }

    throw ServiceException.create(
        code,
        transaction.id,
        parseErrorsResponse.errors,
        t
    )
}
