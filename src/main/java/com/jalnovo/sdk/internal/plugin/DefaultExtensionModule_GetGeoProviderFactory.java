// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GeoProvider from the SDK core extension. Each get asks the registry provider again
 * and then the module, so the result follows whatever the registry holds at that moment.
 */
public final class DefaultExtensionModule_GetGeoProviderFactory implements Factory<com.jalnovo.sdk.location.GeoProvider> {
    private final DefaultExtensionModule module;

    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_GetGeoProviderFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.location.GeoProvider get() {
        return getGeoProvider(module, registryProvider.get());
    }

    /**
     * Does the same as the constructor, so wiring code can build factories through a static call.
     */
    public static DefaultExtensionModule_GetGeoProviderFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_GetGeoProviderFactory(module, registryProvider);
    }

    /**
     * Static entry used by get. checkNotNullFromProvides turns a null GeoProvider into a
     * NullPointerException at injection time.
     */
    public static com.jalnovo.sdk.location.GeoProvider getGeoProvider(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.getGeoProvider(registry));
    }
}
