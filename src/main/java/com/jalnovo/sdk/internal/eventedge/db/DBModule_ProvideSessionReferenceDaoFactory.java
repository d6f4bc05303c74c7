/*
 * Supplies a SessionReferenceDao built from the EventEdgeDatabase by delegating to
 * DBModule.provideSessionReferenceDao.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideSessionReferenceDaoFactory implements Factory<SessionReferenceDao> {
  private final Provider<EventEdgeDatabase> databaseProvider;

  public DBModule_ProvideSessionReferenceDaoFactory(
      Provider<EventEdgeDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionReferenceDao get() {
    // The database is resolved here rather than in the constructor, so it is requested only when a
    // DAO is asked for, not when the factory is built.
    return provideSessionReferenceDao(databaseProvider.get());
  }

  public static DBModule_ProvideSessionReferenceDaoFactory create(
      Provider<EventEdgeDatabase> databaseProvider) {
    return new DBModule_ProvideSessionReferenceDaoFactory(databaseProvider);
  }

  public static SessionReferenceDao provideSessionReferenceDao(EventEdgeDatabase database) {
    return DBModule.provideSessionReferenceDao(database);
  }
}
