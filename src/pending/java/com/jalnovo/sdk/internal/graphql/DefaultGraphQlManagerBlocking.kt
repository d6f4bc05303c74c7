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
import java.lang.reflect.Type
import kotlin.jvm.functions.Function1
import kotlin.text.i_2
import javax.inject.Inject
import s80.v_2
import t80.u0_2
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
        block: Function1<*, *>
    ): ResponseWithRegionAndDate<GraphQlResponse<Response>> {

        // A null location is allowed and is passed on unchanged to the header updater.
        val deviceLocationInfo: DeviceLocationInfo? = locationResolver.getLocation(transaction, false).e()
        val serviceConfiguration: Link = configurationProvider.getServiceLinkBlocking(transaction, block)
        val evictedHeaders = mutableListOf<com.jalvivik.core.networking.a_2>()

        // Only configured optional headers whose key the caller also supplied are collected. Each
        // pairs the configured value with the caller's value, and caller keys missing from the
        // configuration are ignored.
        serviceConfiguration.optionalHeaders.forEach { (k, v) ->
            if (optionalHeaders?.containsKey(k) == true) {
                evictedHeaders += com.jalvivik.core.networking.a_2(k, v, optionalHeaders.getValue(k))
            }
        }

        val headers = locationSharingHeaderUpdater.addLocationHeaders(
            deviceLocationInfo,
            serviceConfiguration,
            evictedHeaders
        )
        val link = serviceConfiguration.toLinkBuilder()
            .l {
                // The operationName header is added only while debug logging is enabled. The same
                // value derived from dustEvent also names the interaction's configuration endpoint
                // below.
                if (configurationProvider.bootstrapConfiguration.enableDebugLogging) {
                    c("operationName", i_2.l1(dustEvent, ":"))
                }
            }.b(headers)
            .c()

        // The interaction builder may be null, in which case no configuration endpoint is
        // recorded.
        transaction
            .edgeLogTransaction
            .getServiceInteractionBuilder(interactionKeyOf(link))
            ?.configurationEndpoint(i_2.l1(dustEvent, ":"))

        // The {platformId} token comes from the common configuration, read blocking, and is merged
        // with the caller's tokens.
        val updatedTokenMap = u0_2.r(
            tokenMap,
            v_2.a("{platformId}", configurationProvider.getCommonValueBlocking(transaction, "platformId"))
        )

        return graphQlClient.queryBlocking(transaction, request, updatedTokenMap, dustEvent, type, link, deserializationConverterOverride)
    }
}
