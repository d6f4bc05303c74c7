/*
 * Creates GraphQlSDKExtensionHandler objects from Storage and a SessionInfoUpdater. get resolves
 * both providers on each call and forwards them to newInstance, which invokes the handler's
 * constructor.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.core.Storage;
import com.jalnovo.sdk.internal.session.SessionInfoUpdater;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GraphQlSDKExtensionHandler_Factory implements Factory<GraphQlSDKExtensionHandler> {
  private final Provider<Storage> storageProvider;

  private final Provider<SessionInfoUpdater> sessionInfoUpdaterProvider;

  public GraphQlSDKExtensionHandler_Factory(Provider<Storage> storageProvider,
      Provider<SessionInfoUpdater> sessionInfoUpdaterProvider) {
    this.storageProvider = storageProvider;
    this.sessionInfoUpdaterProvider = sessionInfoUpdaterProvider;
  }

  @Override
  public GraphQlSDKExtensionHandler get() {
    // Both dependencies are fetched only when a handler is requested, not when the factory is
    // created.
    return newInstance(storageProvider.get(), sessionInfoUpdaterProvider.get());
  }

  public static GraphQlSDKExtensionHandler_Factory create(Provider<Storage> storageProvider,
      Provider<SessionInfoUpdater> sessionInfoUpdaterProvider) {
    return new GraphQlSDKExtensionHandler_Factory(storageProvider, sessionInfoUpdaterProvider);
  }

  /**
   * Storage comes first and SessionInfoUpdater second, matching the constructor.
   */
  public static GraphQlSDKExtensionHandler newInstance(Storage storage,
      SessionInfoUpdater sessionInfoUpdater) {
    return new GraphQlSDKExtensionHandler(storage, sessionInfoUpdater);
  }
}
