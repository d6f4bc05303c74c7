/*
 * Builds DefaultSocketConnectionHelper instances for Dagger from four providers: a secure handler,
 * a default handler, configuration and URN type mappings. Each get() call resolves every provider
 * once and passes the results to newInstance, which calls the helper's constructor directly.
 * create() only wraps the constructor. Because every get() yields a fresh helper, whether the
 * handlers and configuration are shared between helpers depends entirely on how the supplied
 * providers scope them.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultSocketConnectionHelper_Factory implements Factory {
    /**
     * Fields are raw Provider types, so nothing checks the bound types until get() casts each
     * result. A wrong configuration or mappings binding compiles and only fails when a helper is
     * built.
     */
    private final Provider configurationProvider;
    private final Provider defaultHandlerProvider;
    private final Provider internalUrnTypeMappingsProvider;
    private final Provider secureHandlerProvider;

    /**
     * Argument order is secure, default, configuration, mappings. The secure provider must yield
     * an EncryptedSocketConnectionEventHandler and the default one a
     * SocketConnectionEventHandler (the unencrypted handler), or get() throws ClassCastException.
     */
    public DefaultSocketConnectionHelper_Factory(Provider secureProvider, Provider defaultProvider, Provider configProvider, Provider internalUrnTypeMappingsProvider) {
        this.secureHandlerProvider = secureProvider;
        this.defaultHandlerProvider = defaultProvider;
        this.configurationProvider = configProvider;
        this.internalUrnTypeMappingsProvider = internalUrnTypeMappingsProvider;
    }

    @Override
    public DefaultSocketConnectionHelper get() {
        // Java evaluates arguments left to right, so the secure handler is resolved first, then
        // the default handler, configuration and mappings. If an earlier provider throws, the
        // later ones are never called and no helper is built.
        return newInstance((EncryptedSocketConnectionEventHandler) this.secureHandlerProvider.get(), (SocketConnectionEventHandler) this.defaultHandlerProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), (InternalUrnTypeMappings) this.internalUrnTypeMappingsProvider.get());
    }

    public static DefaultSocketConnectionHelper_Factory create(Provider secureProvider, Provider defaultProvider, Provider configProvider, Provider internalUrnTypeMappingsProvider) {
        return new DefaultSocketConnectionHelper_Factory(secureProvider, defaultProvider, configProvider, internalUrnTypeMappingsProvider);
    }

    public static DefaultSocketConnectionHelper newInstance(EncryptedSocketConnectionEventHandler secureHandler, SocketConnectionEventHandler defaultHandler, ConfigurationProvider configurationProvider, InternalUrnTypeMappings internalUrnTypeMappings) {
        return new DefaultSocketConnectionHelper(secureHandler, defaultHandler, configurationProvider, internalUrnTypeMappings);
    }
}
