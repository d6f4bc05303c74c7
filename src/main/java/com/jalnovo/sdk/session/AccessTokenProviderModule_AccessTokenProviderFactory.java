// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.session;

import com.jalnovo.sdk.plugin.PluginRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get builds a token provider from the module and a registry fetched at call time; nothing is
 * held between calls.
 */
public final class AccessTokenProviderModule_AccessTokenProviderFactory implements Factory<com.jalnovo.sdk.internal.token.AccessTokenProvider> {
    private final AccessTokenProviderModule module;

    private final Provider<PluginRegistry> registryProvider;

    public AccessTokenProviderModule_AccessTokenProviderFactory(AccessTokenProviderModule module, Provider<PluginRegistry> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    @Override
    public com.jalnovo.sdk.internal.token.AccessTokenProvider get() {
        // Because the registry is fetched on every get, the result reflects whatever
        // SessionTokenExtension the registry gives back at that time.
        return accessTokenProvider(module, registryProvider.get());
    }

    public static AccessTokenProviderModule_AccessTokenProviderFactory create(AccessTokenProviderModule module, Provider<PluginRegistry> registryProvider) {
        return new AccessTokenProviderModule_AccessTokenProviderFactory(module, registryProvider);
    }

    /**
     * Shared by get and outside callers; a null from the module's method fails here with a
     * NullPointerException rather than being passed on.
     */
    public static com.jalnovo.sdk.internal.token.AccessTokenProvider accessTokenProvider(AccessTokenProviderModule instance, PluginRegistry registry) {
        return Preconditions.checkNotNullFromProvides(instance.accessTokenProvider(registry));
    }
}
