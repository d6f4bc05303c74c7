// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ConverterProvider that the SDK core extension holds, fetched through
 * DefaultExtensionModule on every get with no caching.
 */
public final class DefaultExtensionModule_ConverterProviderFactory implements Factory<com.jalnovo.sdk.internal.networking.ConverterProvider> {
    private final DefaultExtensionModule module;

    /**
     * Kept as a Provider and resolved only inside get, so building the factory does not need the
     * registry yet.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_ConverterProviderFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.networking.ConverterProvider get() {
        return converterProvider(module, registryProvider.get());
    }

    public static DefaultExtensionModule_ConverterProviderFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_ConverterProviderFactory(module, registryProvider);
    }

    /**
     * Shared by get and by callers without an instance. The module's result is checked, so a null
     * value throws NullPointerException rather than reaching the class being injected.
     */
    public static com.jalnovo.sdk.internal.networking.ConverterProvider converterProvider(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.converterProvider(registry));
    }
}
