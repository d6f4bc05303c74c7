/*
 * Assembles DefaultApolloGraphQlManager from eight collaborators: access token and access context
 * handling, configuration, the Apollo client, a converter, the SDK extension handler, location
 * resolution, and location sharing header updates. The factory stores only Providers, and get
 * resolves all eight in one pass before constructing anything. If any provider fails, construction
 * stops and no partial manager is created. create and the constructor take the same eight
 * providers in the same order, and newInstance is the only place the manager's constructor is
 * called.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.location.LocationResolver;
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultApolloGraphQlManager_Factory implements Factory<DefaultApolloGraphQlManager> {
  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<AccessContextUpdater> accessContextUpdaterProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  /**
   * This field is typed against the ApolloGraphQlClient interface, not DefaultApolloGraphQlClient,
   * so whichever implementation the graph binds is injected.
   */
  private final Provider<ApolloGraphQlClient> clientProvider;

  private final Provider<ConverterProvider> converterProvider;

  private final Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider;

  private final Provider<LocationResolver> locationResolverProvider;

  /**
   * This is paired with locationResolverProvider; the two location collaborators always travel
   * side by side in the seventh and eighth positions.
   */
  private final Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider;

  public DefaultApolloGraphQlManager_Factory(Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AccessContextUpdater> accessContextUpdaterProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ApolloGraphQlClient> clientProvider,
      Provider<ConverterProvider> converterProvider,
      Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider,
      Provider<LocationResolver> locationResolverProvider,
      Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.accessContextUpdaterProvider = accessContextUpdaterProvider;
    this.configurationProvider = configurationProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.gqlSDKExtensionHandlerProvider = gqlSDKExtensionHandlerProvider;
    this.locationResolverProvider = locationResolverProvider;
    this.locationSharingHeaderUpdaterProvider = locationSharingHeaderUpdaterProvider;
  }

  @Override
  public DefaultApolloGraphQlManager get() {
    // Resolution follows the constructor's parameter order. Each provider is called exactly once
    // per get, so each new manager receives whatever instance each provider returns at that time.
    return newInstance(accessTokenProvider.get(), accessContextUpdaterProvider.get(), configurationProvider.get(), clientProvider.get(), converterProvider.get(), gqlSDKExtensionHandlerProvider.get(), locationResolverProvider.get(), locationSharingHeaderUpdaterProvider.get());
  }

  public static DefaultApolloGraphQlManager_Factory create(
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AccessContextUpdater> accessContextUpdaterProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ApolloGraphQlClient> clientProvider,
      Provider<ConverterProvider> converterProvider,
      Provider<GraphQlSDKExtensionHandler> gqlSDKExtensionHandlerProvider,
      Provider<LocationResolver> locationResolverProvider,
      Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
    return new DefaultApolloGraphQlManager_Factory(accessTokenProvider, accessContextUpdaterProvider, configurationProvider, clientProvider, converterProvider, gqlSDKExtensionHandlerProvider, locationResolverProvider, locationSharingHeaderUpdaterProvider);
  }

  /**
   * The parameter named clientProvider receives an ApolloGraphQlClient object, not a Provider,
   * because get has already resolved it.
   */
  public static DefaultApolloGraphQlManager newInstance(
      AccessTokenProvider accessTokenProvider, AccessContextUpdater accessContextUpdater,
      ConfigurationProvider configurationProvider, ApolloGraphQlClient clientProvider,
      ConverterProvider converterProvider, GraphQlSDKExtensionHandler gqlSDKExtensionHandler,
      LocationResolver locationResolver,
      LocationSharingHeaderUpdater locationSharingHeaderUpdater) {
    return new DefaultApolloGraphQlManager(accessTokenProvider, accessContextUpdater, configurationProvider, clientProvider, converterProvider, gqlSDKExtensionHandler, locationResolver, locationSharingHeaderUpdater);
  }
}
