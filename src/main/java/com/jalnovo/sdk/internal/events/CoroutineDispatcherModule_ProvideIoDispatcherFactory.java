/*
 * Exposes the IO CoroutineDispatcher chosen by a CoroutineDispatcherModule instance. Unlike the
 * database factories, this one holds the module object itself and calls its instance method on
 * each get.
 */
package com.jalnovo.sdk.internal.events;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvideIoDispatcherFactory(CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static CoroutineDispatcherModule_ProvideIoDispatcherFactory create(
      CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(CoroutineDispatcherModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
