/*
 * Provides an injectable ApolloGraphQlManager whose constructor receives the token,
 * access-context, configuration, client, SDK-extension and location collaborators. Only the
 * converter is derived at construction time; every other dependency is stored as given.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import javax.inject.Inject

internal class DefaultApolloGraphQlManager @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider,
    private val accessContextUpdater: AccessContextUpdater,
    private val configurationProvider: ConfigurationProvider,
    private val client: ApolloGraphQlClient,
    converterProvider: ConverterProvider,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler,
    private val locationResolver: LocationResolver,
    private val locationSharingHeaderUpdater: LocationSharingHeaderUpdater
) : ApolloGraphQlManager {
    /**
     * The converter provider is used only here to pick its Moshi identity converter, so it is not
     * kept as a field.
     */
    private val converter: Converter = converterProvider.moshiIdentityConverter
}
