// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Storage held by the SDK core extension, reading it through
 * DefaultExtensionModule.storage whenever get is called.
 */
public final class DefaultExtensionModule_StorageFactory implements Factory<com.jalnovo.sdk.internal.core.Storage> {
    private final DefaultExtensionModule module;

    private final Provider<PluginRegistry> registryProvider;

    /**
     * Only stores its arguments; no lookup happens until get.
     */
    public DefaultExtensionModule_StorageFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.core.Storage get() {
        // The registry comes from the provider here, so each call sees the registry the provider
        // returns at that time.
        return storage(module, registryProvider.get());
    }

    public static DefaultExtensionModule_StorageFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_StorageFactory(module, registryProvider);
    }

    /**
     * A null from the module causes NullPointerException through checkNotNullFromProvides.
     */
    public static com.jalnovo.sdk.internal.core.Storage storage(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.storage(registry));
    }
}
