/*
 * Supplies DefaultEventEdgeApi objects on request from a pair of providers. Each get() resolves
 * the manager provider at that moment but passes the transaction provider itself to the
 * constructor, so the API looks up the transaction later rather than having it fixed here.
 */
package com.jalnovo.sdk.eventedge;

import com.jalnovo.sdk.internal.eventedge.EventEdgeManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventEdgeApi_Factory implements Factory {
  private final Provider managerProvider;
  private final Provider transactionProvider;

  public DefaultEventEdgeApi_Factory(Provider provider, Provider provider2) {
    this.managerProvider = provider;
    this.transactionProvider = provider2;
  }

  public static DefaultEventEdgeApi_Factory create(Provider provider, Provider provider2) {
    return new DefaultEventEdgeApi_Factory(provider, provider2);
  }

  public static DefaultEventEdgeApi newInstance(EventEdgeManager eventEdgeManager, Provider provider) {
    return new DefaultEventEdgeApi(eventEdgeManager, provider);
  }

  public DefaultEventEdgeApi get() {
    return newInstance((EventEdgeManager) this.managerProvider.get(), this.transactionProvider);
  }
}
