/*
 * Builds DefaultEventsSdk objects from six providers. get resolves five of them at once: the event
 * API, dispatcher, event buffer, client data and extension registry. The transaction provider is
 * passed through unresolved, so the SDK can call it later. newInstance is the single constructor
 * path, used by get and open to callers that already hold concrete values.
 */
package com.jalnovo.sdk.internal.events;

import com.jalnovo.sdk.eventedge.EventEdgeApi;
import com.jalnovo.sdk.internal.telemetry.EventBuffer;
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData;
import com.jalnovo.sdk.plugin.ExtensionRegistry;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class DefaultEventsSdk_Factory implements Factory<DefaultEventsSdk> {
  private final Provider<EventEdgeApi> eventEdgeApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<EventBuffer> v1BufferProvider;

  /**
   * This is a raw Provider with no type argument. Its element type is not checked here, and this
   * factory never calls it.
   */
  private final Provider transactionProvider;

  private final Provider<BaseDustClientData> baseDustDataProvider;

  private final Provider<ExtensionRegistry> extensionRegistryProvider;

  public DefaultEventsSdk_Factory(Provider<EventEdgeApi> eventEdgeApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<EventBuffer> v1BufferProvider,
      Provider transactionProvider,
      Provider<BaseDustClientData> baseDustDataProvider,
      Provider<ExtensionRegistry> extensionRegistryProvider) {
    this.eventEdgeApiProvider = eventEdgeApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.v1BufferProvider = v1BufferProvider;
    this.transactionProvider = transactionProvider;
    this.baseDustDataProvider = baseDustDataProvider;
    this.extensionRegistryProvider = extensionRegistryProvider;
  }

  @Override
  public DefaultEventsSdk get() {
    // The argument order must match DefaultEventsSdk's constructor: API, dispatcher, buffer,
    // transaction provider, client data, registry. A new SDK object is built on every call.
    return newInstance(eventEdgeApiProvider.get(), dispatcherProvider.get(), v1BufferProvider.get(), transactionProvider, baseDustDataProvider.get(), extensionRegistryProvider.get());
  }

  public static DefaultEventsSdk_Factory create(Provider<EventEdgeApi> eventEdgeApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<EventBuffer> v1BufferProvider,
      Provider transactionProvider,
      Provider<BaseDustClientData> baseDustDataProvider,
      Provider<ExtensionRegistry> extensionRegistryProvider) {
    return new DefaultEventsSdk_Factory(eventEdgeApiProvider, dispatcherProvider, v1BufferProvider, transactionProvider, baseDustDataProvider, extensionRegistryProvider);
  }

  public static DefaultEventsSdk newInstance(EventEdgeApi eventEdgeApi,
      CoroutineDispatcher dispatcher, EventBuffer v1Buffer, Provider transactionProvider, BaseDustClientData baseDustClientData,
      ExtensionRegistry extensionRegistry) {
    return new DefaultEventsSdk(eventEdgeApi, dispatcher, v1Buffer, transactionProvider, baseDustClientData, extensionRegistry);
  }
}
