/*
 * Sends a GraphQL request synchronously and turns the reply into a typed GraphQlResponse with
 * region and date. The request body is serialized with the injected converter, and the link's
 * templates are filled from the token map. The response passes through a transformer that tries
 * the GraphQL handler first and falls back to the transaction's exception handler.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.NetworkRequests
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ResponseWithRegionAndDate
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.inject.Inject
import unnamed.performServiceRequest

internal class DefaultGraphQlClient @Inject constructor(
    private val converter: Converter
) : GraphQlClient {

    override fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        link: Link,
        deserializationConverterOverride: Converter?
    ): ResponseWithRegionAndDate<GraphQlResponse<Response>> {
        // Wraps the caller's payload type in the envelope, so type Foo becomes
        // GraphQlResponse<Foo> and the deserializer builds the whole envelope.
        val responseType = Types.newParameterizedType(GraphQlResponse::class.java, type)
        // A single handler. It accepts successful replies and also failures whose body does not
        // parse as a non-empty service error list.
        val handlers: Array<ResponseHandler<*>> = arrayOf(
            transaction.graphQlHandler<Response>(converter, deserializationConverterOverride, responseType)
        )

        return performServiceRequest(
            NetworkRequests.createRequest(
                link.updateTemplates(tokenMap),
                transaction.client,
                DefaultResponseTransformer(
                    DefaultGraphQlClientQueryBlockingResponseTransformer(handlers, transaction),
                    DefaultGraphQlClientQueryBlockingExceptionHandler(transaction)
                ),
                converter.serialize(request)
            ),
            transaction,
            dustEvent
        )
    }
}
