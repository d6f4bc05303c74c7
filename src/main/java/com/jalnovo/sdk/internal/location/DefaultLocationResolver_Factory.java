/*
 * Dagger factory that builds DefaultLocationResolver from providers of its configuration provider
 * and geo provider.
 */
package com.jalnovo.sdk.internal.location;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.location.GeoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for DefaultLocationResolver, written by hand. */
public final class DefaultLocationResolver_Factory implements Factory<DefaultLocationResolver> {
    /**
     * The providers are held rather than their values, so each get resolves them anew.
     */
    private final Provider<ConfigurationProvider> configurationProvider;
    private final Provider<GeoProvider> geoProvider;

    public DefaultLocationResolver_Factory(Provider<ConfigurationProvider> configurationProvider, Provider<GeoProvider> geoProvider) {
        this.configurationProvider = configurationProvider;
        this.geoProvider = geoProvider;
    }

    @Override
    public DefaultLocationResolver get() {
        // Every get yields a new resolver with its own cached last location, so that cache is not
        // shared across gets.
        return new DefaultLocationResolver(configurationProvider.get(), geoProvider.get());
    }

    public static DefaultLocationResolver_Factory create(Provider<ConfigurationProvider> configurationProvider, Provider<GeoProvider> geoProvider) {
        return new DefaultLocationResolver_Factory(configurationProvider, geoProvider);
    }
}
