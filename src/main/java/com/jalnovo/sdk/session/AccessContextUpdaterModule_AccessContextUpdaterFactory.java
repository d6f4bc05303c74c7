// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.session;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module for an updater, using the registry that registryProvider returns at
 * that moment; the factory keeps no instance between calls.
 */
public final class AccessContextUpdaterModule_AccessContextUpdaterFactory implements Factory<com.jalnovo.sdk.internal.token.AccessContextUpdater> {
    private final AccessContextUpdaterModule module;

    private final Provider<PluginRegistry> registryProvider;

    public AccessContextUpdaterModule_AccessContextUpdaterFactory(AccessContextUpdaterModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.token.AccessContextUpdater get() {
        // The registry is fetched here rather than in the constructor, so no registry is needed
        // until an updater is asked for.
        return accessContextUpdater(module, registryProvider.get());
    }

    public static AccessContextUpdaterModule_AccessContextUpdaterFactory create(AccessContextUpdaterModule module, Provider<PluginRegistry> registryProvider) {
        return new AccessContextUpdaterModule_AccessContextUpdaterFactory(module, registryProvider);
    }

    /**
     * Both get and callers that already hold a registry go through here; checkNotNullFromProvides
     * turns a null from the module's method into a NullPointerException instead of returning it.
     */
    public static com.jalnovo.sdk.internal.token.AccessContextUpdater accessContextUpdater(AccessContextUpdaterModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.accessContextUpdater(registry));
    }
}
