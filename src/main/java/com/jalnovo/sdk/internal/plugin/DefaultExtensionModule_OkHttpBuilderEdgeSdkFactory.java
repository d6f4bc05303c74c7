// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the OkHttpClient held by the SDK core extension. The module returns that client itself,
 * so this factory builds and configures no client.
 */
public final class DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory implements Factory<okhttp3.OkHttpClient> {
    private final DefaultExtensionModule module;

    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        // Looks the registry up on every call, so injected code gets whichever client the core
        // extension exposes at that moment.
        return okHttpBuilderEdgeSdk(module, registryProvider.get());
    }

    public static DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory(module, registryProvider);
    }

    /**
     * A null client triggers NullPointerException instead of being injected.
     */
    public static okhttp3.OkHttpClient okHttpBuilderEdgeSdk(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.okHttpBuilderEdgeSdk(registry));
    }
}
