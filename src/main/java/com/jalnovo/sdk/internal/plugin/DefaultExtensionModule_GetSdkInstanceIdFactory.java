// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SDK instance id string by reading sdkInstanceId from the core extension on every
 * get.
 */
public final class DefaultExtensionModule_GetSdkInstanceIdFactory implements Factory<String> {
    /**
     * Module whose getSdkInstanceId performs the lookup; it is held for every get.
     */
    private final DefaultExtensionModule module;

    /**
     * Resolved per get, so whatever registry this provider returns at that moment supplies the id.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_GetSdkInstanceIdFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public String get() {
        return getSdkInstanceId(module, registryProvider.get());
    }

    public static DefaultExtensionModule_GetSdkInstanceIdFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_GetSdkInstanceIdFactory(module, registryProvider);
    }

    /**
     * Called by get. A null id throws NullPointerException instead of being injected.
     */
    public static String getSdkInstanceId(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.getSdkInstanceId(registry));
    }
}
