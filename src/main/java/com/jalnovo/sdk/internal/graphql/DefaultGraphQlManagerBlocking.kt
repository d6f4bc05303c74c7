/*
 * Prepares and runs a blocking GraphQL query. It resolves the device location, fetches the service
 * link chosen by the caller's block, merges caller, location and debug headers, and adds the
 * platform id token before delegating to GraphQlClient. The blockingGet call and the Blocking
 * configuration calls hold the calling thread until they finish.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater
import com.jalnovo.sdk.internal.service.ResponseWithRegionAndDate
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.location.DeviceLocationInfo
import com.jalnovo.sdk.internal.configuration.Services
import com.jalvivik.core.networking.EvictedHeader
import java.lang.reflect.Type
import javax.inject.Inject
import unnamed.interactionKeyOf

internal class DefaultGraphQlManagerBlocking @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val graphQlClient: GraphQlClient,
    private val locationResolver: LocationResolver,
    private val locationSharingHeaderUpdater: LocationSharingHeaderUpdater
) : GraphQlManagerBlocking {

    override fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        deserializationConverterOverride: Converter?,
        optionalHeaders: Map<String, String>?,
        block: (Services) -> Link
    ): ResponseWithRegionAndDate<GraphQlResponse<Response>> {

        // blockingGet waits for the location lookup, and a null result is passed on to the header
        // updater as is.
        val deviceLocationInfo: DeviceLocationInfo? = locationResolver.getLocation(transaction, false).blockingGet()
        val serviceLink: Link = configurationProvider.getServiceLinkBlocking(transaction, block)
        val evictedHeaders = mutableListOf<EvictedHeader>()

        // For each link header that the caller also supplies, the link's value and the caller's
        // replacement are recorded. For example, link X=a with caller X=b gives EvictedHeader(X,
        // a, b), while caller-only keys are not recorded here.
        serviceLink.optionalHeaders.forEach { (k, v) ->
            if (optionalHeaders?.containsKey(k) == true) {
                evictedHeaders += EvictedHeader(k, v, optionalHeaders.getValue(k))
            }
        }

        val headers = locationSharingHeaderUpdater.addLocationHeaders(
            deviceLocationInfo,
            serviceLink,
            evictedHeaders
        )
        val link = serviceLink.toLinkBuilder()
            .headers {
                // The operation name is the text after the last colon of the dust event, so
                // "a:b:query" gives "query". A string with no colon is used whole.
                if (configurationProvider.bootstrapConfiguration.enableDebugLogging) {
                    add("operationName", dustEvent.substringAfterLast(":"))
                }
            }.addHeaders(headers)
            .build()

        // If no interaction exists for this link's key, the safe call skips tagging the endpoint.
        transaction
            .edgeLogTransaction
            .getServiceInteractionBuilder(interactionKeyOf(link))
            ?.configurationEndpoint(dustEvent.substringAfterLast(":"))

        // Because the right-hand pair wins in map plus, this value replaces any {platformId} entry
        // the caller passed.
        val updatedTokenMap = tokenMap +
            ("{platformId}" to configurationProvider.getCommonValueBlocking(transaction, "platformId"))

        return graphQlClient.queryBlocking<RequestVariables, Response>(transaction, request, updatedTokenMap, dustEvent, type, link, deserializationConverterOverride)
    }
}
