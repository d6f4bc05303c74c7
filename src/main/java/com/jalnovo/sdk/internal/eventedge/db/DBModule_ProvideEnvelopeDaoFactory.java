/*
 * Supplies an EnvelopeDao to the dependency graph by handing the database to
 * DBModule.provideEnvelopeDao.
 */
package com.jalnovo.sdk.internal.eventedge.db;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DBModule_ProvideEnvelopeDaoFactory implements Factory<EnvelopeDao> {
  private final Provider<EventEdgeDatabase> databaseProvider;

  public DBModule_ProvideEnvelopeDaoFactory(Provider<EventEdgeDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EnvelopeDao get() {
    // The database is fetched from its provider on every get, so whether callers share one DAO
    // depends on how the database binding and the module reuse their results.
    return provideEnvelopeDao(databaseProvider.get());
  }

  public static DBModule_ProvideEnvelopeDaoFactory create(
      Provider<EventEdgeDatabase> databaseProvider) {
    return new DBModule_ProvideEnvelopeDaoFactory(databaseProvider);
  }

  public static EnvelopeDao provideEnvelopeDao(EventEdgeDatabase database) {
    return DBModule.provideEnvelopeDao(database);
  }
}
