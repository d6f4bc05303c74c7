/*
 * Creates DefaultApolloGraphQlClient objects, each given the CustomScalarTypeAdapterProvider
 * resolved at that moment. create wraps a Provider in a new factory, and newInstance builds a
 * client directly from a concrete adapter provider.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultApolloGraphQlClient_Factory implements Factory<DefaultApolloGraphQlClient> {
  private final Provider<CustomScalarTypeAdapterProvider> adapterProvider;

  public DefaultApolloGraphQlClient_Factory(
      Provider<CustomScalarTypeAdapterProvider> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DefaultApolloGraphQlClient get() {
    // Nothing is cached here, so every get call constructs a new client.
    return newInstance(adapterProvider.get());
  }

  public static DefaultApolloGraphQlClient_Factory create(
      Provider<CustomScalarTypeAdapterProvider> adapterProvider) {
    return new DefaultApolloGraphQlClient_Factory(adapterProvider);
  }

  public static DefaultApolloGraphQlClient newInstance(
      CustomScalarTypeAdapterProvider adapterProvider) {
    return new DefaultApolloGraphQlClient(adapterProvider);
  }
}
