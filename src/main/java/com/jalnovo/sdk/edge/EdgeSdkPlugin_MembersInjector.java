// Written by hand in the form of Dagger's generated members injectors (no processor runs here).
package com.jalnovo.sdk.edge;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets EdgeSdkPlugin's container field after the plugin is constructed, in the form of a Dagger
 * members injector.
 */
public final class EdgeSdkPlugin_MembersInjector implements MembersInjector<EdgeSdkPlugin> {
    private final Provider<EdgeSdkContainer> edgeEdgeSdkContainerProvider;

    public EdgeSdkPlugin_MembersInjector(Provider<EdgeSdkContainer> edgeEdgeSdkContainerProvider) {
        this.edgeEdgeSdkContainerProvider = edgeEdgeSdkContainerProvider;
    }

    @Override
    public void injectMembers(EdgeSdkPlugin instance) {
        // Takes a fresh container from the provider at each injection and hands it to the static
        // setter.
        injectEdgeEdgeSdkContainer(instance, edgeEdgeSdkContainerProvider.get());
    }

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void injectEdgeEdgeSdkContainer(EdgeSdkPlugin instance, EdgeSdkContainer edgeEdgeSdkContainer) {
        instance.edgeEdgeSdkContainer = edgeEdgeSdkContainer;
    }
}
