// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ServiceTransaction from newTransaction on the SDK core extension. Unlike the other
 * factories here, the value comes from a method call on every get, not from a property read.
 */
public final class DefaultExtensionModule_ServiceTransactionFactory implements Factory<com.jalnovo.sdk.internal.service.ServiceTransaction> {
    private final DefaultExtensionModule module;

    /**
     * Gives the registry lazily, once per get.
     */
    private final Provider<PluginRegistry> registryProvider;

    public DefaultExtensionModule_ServiceTransactionFactory(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.service.ServiceTransaction get() {
        // Every get asks again, so a Provider of this type yields one newTransaction result per
        // get.
        return serviceTransaction(module, registryProvider.get());
    }

    public static DefaultExtensionModule_ServiceTransactionFactory create(DefaultExtensionModule module, Provider<PluginRegistry> registryProvider) {
        return new DefaultExtensionModule_ServiceTransactionFactory(module, registryProvider);
    }

    /**
     * Rejects a null transaction with NullPointerException through checkNotNullFromProvides.
     */
    public static com.jalnovo.sdk.internal.service.ServiceTransaction serviceTransaction(DefaultExtensionModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.serviceTransaction(registry));
    }
}
