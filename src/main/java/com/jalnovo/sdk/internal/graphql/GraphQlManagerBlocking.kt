/*
 * Returns the parsed GraphQL response directly, together with its region and date, instead of a
 * reactive type.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ResponseWithRegionAndDate
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import java.lang.reflect.Type

/** Runs a GraphQL query against the service link [block] picks, waiting for the answer. */
interface GraphQlManagerBlocking {
    /**
     * block picks the link from the configured Services; deserializationConverterOverride and
     * optionalHeaders default to null, and responseType is the Type the answer is read as.
     */
    fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        keys: Map<String, String>,
        query: String,
        responseType: Type,
        deserializationConverterOverride: Converter? = null,
        optionalHeaders: Map<String, String>? = null,
        block: (Services) -> Link
    ): ResponseWithRegionAndDate<GraphQlResponse<Response>>
}
