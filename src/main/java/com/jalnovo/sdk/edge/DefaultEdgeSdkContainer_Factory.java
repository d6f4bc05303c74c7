// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.edge;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory in Dagger's form that makes a new DefaultEdgeSdkContainer on each get, wrapping the
 * EdgeSdk its provider yields.
 */
public final class DefaultEdgeSdkContainer_Factory implements Factory<DefaultEdgeSdkContainer> {
    private final Provider<EdgeSdk> edgeSdkProvider;

    public DefaultEdgeSdkContainer_Factory(Provider<EdgeSdk> edgeSdkProvider) {
        this.edgeSdkProvider = edgeSdkProvider;
    }

    @Override
    public DefaultEdgeSdkContainer get() {
        // The EdgeSdk provider is asked on every call, so whether containers share one EdgeSdk
        // depends on that provider.
        return newInstance(edgeSdkProvider.get());
    }

    public static DefaultEdgeSdkContainer_Factory create(Provider<EdgeSdk> edgeSdkProvider) {
        return new DefaultEdgeSdkContainer_Factory(edgeSdkProvider);
    }

    /**
     * Builds a container straight from an EdgeSdk without going through the provider.
     */
    public static DefaultEdgeSdkContainer newInstance(EdgeSdk edgeSdk) {
        return new DefaultEdgeSdkContainer(edgeSdk);
    }
}
