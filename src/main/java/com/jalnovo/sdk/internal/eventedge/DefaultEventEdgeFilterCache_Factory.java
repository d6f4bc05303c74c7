/*
 * Builds a DefaultEventEdgeFilterCache from the InternalUrnTypeMappings resolved from its one
 * provider. The static newInstance does the same for a caller that already holds the mappings.
 * get() constructs a new cache on every call, so this class never returns the same cache twice.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventEdgeFilterCache_Factory implements Factory {
    private final Provider internalUrnTypeMappingsProvider;

    public DefaultEventEdgeFilterCache_Factory(Provider provider) {
        this.internalUrnTypeMappingsProvider = provider;
    }

    public static DefaultEventEdgeFilterCache_Factory create(Provider provider) {
        return new DefaultEventEdgeFilterCache_Factory(provider);
    }

    public static DefaultEventEdgeFilterCache newInstance(InternalUrnTypeMappings internalUrnTypeMappings) {
        return new DefaultEventEdgeFilterCache(internalUrnTypeMappings);
    }

    @Override // javax.inject.Provider
    public DefaultEventEdgeFilterCache get() {
        return newInstance((InternalUrnTypeMappings) this.internalUrnTypeMappingsProvider.get());
    }
}
