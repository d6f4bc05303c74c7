/*
 * Builds DefaultGraphQlManagerBlocking from configuration, a GraphQlClient and the two location
 * collaborators. Unlike the Apollo manager factory, it takes no token, access context, converter
 * or extension handler dependencies. get resolves all four providers and forwards them to
 * newInstance, which is the only place the manager's constructor is called.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.location.LocationResolver;
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGraphQlManagerBlocking_Factory implements Factory<DefaultGraphQlManagerBlocking> {
  private final Provider<ConfigurationProvider> configurationProvider;

  /**
   * This is bound to the GraphQlClient interface, so the graph decides which client implementation
   * is supplied.
   */
  private final Provider<GraphQlClient> graphQlClientProvider;

  private final Provider<LocationResolver> locationResolverProvider;

  private final Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider;

  public DefaultGraphQlManagerBlocking_Factory(
      Provider<ConfigurationProvider> configurationProvider,
      Provider<GraphQlClient> graphQlClientProvider,
      Provider<LocationResolver> locationResolverProvider,
      Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
    this.configurationProvider = configurationProvider;
    this.graphQlClientProvider = graphQlClientProvider;
    this.locationResolverProvider = locationResolverProvider;
    this.locationSharingHeaderUpdaterProvider = locationSharingHeaderUpdaterProvider;
  }

  @Override
  public DefaultGraphQlManagerBlocking get() {
    // The four values are resolved in constructor order. A new manager is built on every call and
    // shares only what the providers themselves reuse.
    return newInstance(configurationProvider.get(), graphQlClientProvider.get(), locationResolverProvider.get(), locationSharingHeaderUpdaterProvider.get());
  }

  public static DefaultGraphQlManagerBlocking_Factory create(
      Provider<ConfigurationProvider> configurationProvider,
      Provider<GraphQlClient> graphQlClientProvider,
      Provider<LocationResolver> locationResolverProvider,
      Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
    return new DefaultGraphQlManagerBlocking_Factory(configurationProvider, graphQlClientProvider, locationResolverProvider, locationSharingHeaderUpdaterProvider);
  }

  /**
   * Callers that already hold the four objects can build a manager here without going through
   * Providers.
   */
  public static DefaultGraphQlManagerBlocking newInstance(
      ConfigurationProvider configurationProvider, GraphQlClient graphQlClient,
      LocationResolver locationResolver,
      LocationSharingHeaderUpdater locationSharingHeaderUpdater) {
    return new DefaultGraphQlManagerBlocking(configurationProvider, graphQlClient, locationResolver, locationSharingHeaderUpdater);
  }
}
