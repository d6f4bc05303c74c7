// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SessionInfoExtension member of the SDK core extension, looked up anew on each get
 * through DefaultExtensionModule.
 */
public final class DefaultExtensionModule_GetSessionInfoExtensionFactory implements Factory<com.jalnovo.sdk.session.SessionInfoExtension> {
    private final DefaultExtensionModule module;

    /**
     * A Provider rather than a registry, so the registry is obtained lazily, once per get.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_GetSessionInfoExtensionFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.session.SessionInfoExtension get() {
        return getSessionInfoExtension(module, registryProvider.get());
    }

    /**
     * Static builder matching the constructor, for wiring code that creates factories by static
     * calls.
     */
    public static DefaultExtensionModule_GetSessionInfoExtensionFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_GetSessionInfoExtensionFactory(module, registryProvider);
    }

    /**
     * Shared by get. A null from the module raises NullPointerException through
     * checkNotNullFromProvides.
     */
    public static com.jalnovo.sdk.session.SessionInfoExtension getSessionInfoExtension(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.getSessionInfoExtension(registry));
    }
}
