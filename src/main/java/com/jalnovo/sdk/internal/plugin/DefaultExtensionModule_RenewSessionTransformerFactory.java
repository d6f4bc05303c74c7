// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RenewSessionTransformers object read from the SDK core extension, fetched through
 * DefaultExtensionModule each time get runs.
 */
public final class DefaultExtensionModule_RenewSessionTransformerFactory implements Factory<com.jalnovo.sdk.session.RenewSessionTransformers> {
    private final DefaultExtensionModule module;

    /**
     * Queried inside get, not in the constructor, so the factory can be made before the registry
     * is ready.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_RenewSessionTransformerFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.session.RenewSessionTransformers get() {
        return renewSessionTransformer(module, registryProvider.get());
    }

    /**
     * Static creator that mirrors the constructor.
     */
    public static DefaultExtensionModule_RenewSessionTransformerFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_RenewSessionTransformerFactory(module, registryProvider);
    }

    /**
     * Static form that get uses. checkNotNullFromProvides makes a null result throw
     * NullPointerException rather than reach the caller.
     */
    public static com.jalnovo.sdk.session.RenewSessionTransformers renewSessionTransformer(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.renewSessionTransformer(registry));
    }
}
