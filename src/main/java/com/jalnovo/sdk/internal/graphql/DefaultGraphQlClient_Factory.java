/*
 * Creates DefaultGraphQlClient objects around a Converter from the core networking package. get
 * resolves the converter on each call and passes it to newInstance.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalvivik.core.networking.converters.Converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGraphQlClient_Factory implements Factory<DefaultGraphQlClient> {
  private final Provider<Converter> converterProvider;

  public DefaultGraphQlClient_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public DefaultGraphQlClient get() {
    // Each call yields a new client object.
    return newInstance(converterProvider.get());
  }

  public static DefaultGraphQlClient_Factory create(Provider<Converter> converterProvider) {
    return new DefaultGraphQlClient_Factory(converterProvider);
  }

  public static DefaultGraphQlClient newInstance(Converter converter) {
    return new DefaultGraphQlClient(converter);
  }
}
