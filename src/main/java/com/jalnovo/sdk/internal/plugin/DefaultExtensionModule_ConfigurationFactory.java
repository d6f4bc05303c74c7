// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ConfigurationProvider for injection by calling DefaultExtensionModule.configuration
 * with the registry. Every get repeats the registry lookup and keeps nothing.
 */
public final class DefaultExtensionModule_ConfigurationFactory implements Factory<com.jalnovo.sdk.internal.configuration.ConfigurationProvider> {
    private final DefaultExtensionModule module;

    /**
     * Read on each get rather than in the constructor, so the registry may be filled after this
     * factory exists.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_ConfigurationFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.configuration.ConfigurationProvider get() {
        return configuration(module, registryProvider.get());
    }

    public static DefaultExtensionModule_ConfigurationFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_ConfigurationFactory(module, registryProvider);
    }

    /**
     * Static path that get delegates to, usable without a factory. A null from the module makes
     * checkNotNullFromProvides throw NullPointerException instead of returning null.
     */
    public static com.jalnovo.sdk.internal.configuration.ConfigurationProvider configuration(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.configuration(registry));
    }
}
