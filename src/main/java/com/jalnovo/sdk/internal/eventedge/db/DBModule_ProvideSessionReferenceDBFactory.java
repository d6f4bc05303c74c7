/*
 * Supplies the EventEdgeDatabase: get asks the context provider for a Context on each call and
 * passes it to DBModule.provideSessionReferenceDB.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideSessionReferenceDBFactory implements Factory<EventEdgeDatabase> {
  private final Provider<Context> contextProvider;

  public DBModule_ProvideSessionReferenceDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventEdgeDatabase get() {
    return provideSessionReferenceDB(contextProvider.get());
  }

  public static DBModule_ProvideSessionReferenceDBFactory create(
      Provider<Context> contextProvider) {
    return new DBModule_ProvideSessionReferenceDBFactory(contextProvider);
  }

  /**
   * This static entry point lets callers that already hold a Context build the database without
   * wrapping the Context in a Provider.
   */
  public static EventEdgeDatabase provideSessionReferenceDB(Context context) {
    return DBModule.provideSessionReferenceDB(context);
  }
}
