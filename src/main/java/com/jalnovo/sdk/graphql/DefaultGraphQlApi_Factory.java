/*
 * Supplies DefaultGraphQlApi objects from three providers. On each get() the manager and the
 * session-renewal transformers are resolved right then, while the transaction provider is handed
 * over unresolved for the API to query later.
 */
package com.jalnovo.sdk.graphql;

import com.jalnovo.sdk.internal.graphql.ApolloGraphQlManager;
import com.jalnovo.sdk.session.RenewSessionTransformers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGraphQlApi_Factory implements Factory {
  private final Provider graphQlManagerProvider;
  private final Provider renewSessionTransformersProvider;
  private final Provider transactionProvider;

  /**
   * Positional order matters: the first argument is the transaction provider, the second the
   * manager and the third the transformers. Passing them in field-declaration order would feed the
   * wrong objects into the casts in get().
   */
  public DefaultGraphQlApi_Factory(Provider provider, Provider provider2, Provider provider3) {
    this.transactionProvider = provider;
    this.graphQlManagerProvider = provider2;
    this.renewSessionTransformersProvider = provider3;
  }

  public static DefaultGraphQlApi_Factory create(Provider provider, Provider provider2, Provider provider3) {
    return new DefaultGraphQlApi_Factory(provider, provider2, provider3);
  }

  public static DefaultGraphQlApi newInstance(Provider provider, ApolloGraphQlManager apolloGraphQlManager, RenewSessionTransformers renewSessionTransformers) {
    return new DefaultGraphQlApi(provider, apolloGraphQlManager, renewSessionTransformers);
  }

  public DefaultGraphQlApi get() {
    return newInstance(this.transactionProvider, (ApolloGraphQlManager) this.graphQlManagerProvider.get(), (RenewSessionTransformers) this.renewSessionTransformersProvider.get());
  }
}
