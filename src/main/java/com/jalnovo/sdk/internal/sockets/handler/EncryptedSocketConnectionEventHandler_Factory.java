/*
 * Creates EncryptedSocketConnectionEventHandler objects for Dagger from seven providers. Each
 * get() call resolves six of them to concrete values but passes the session-info provider through
 * unresolved, so obtaining session info is left to the handler. newInstance is the direct path for
 * callers that already hold the resolved values plus that one provider, and create() only stores
 * the providers. No state is kept between calls apart from whatever the providers themselves hold,
 * and every call returns a new handler.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.internal.sockets.MessageCrypto;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;
import com.jalnovo.sdk.session.RenewSessionTransformers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EncryptedSocketConnectionEventHandler_Factory implements Factory {
    /**
     * Fields are listed alphabetically, not in constructor order. Callers must follow the
     * constructor's order: bootstrap, configuration, access token, session info, converters,
     * crypto, renew transformers. Every parameter is a raw Provider, so swapping two compiles but
     * fails with ClassCastException in get().
     */
    private final Provider accessTokenProvider;
    private final Provider bootstrapConfigurationProvider;
    private final Provider configurationProvider;
    private final Provider convertersProvider;
    private final Provider messageCryptoProvider;
    private final Provider renewSessionTransformersProvider;
    private final Provider sessionInfoProvider;

    public EncryptedSocketConnectionEventHandler_Factory(Provider bootstrapConfigurationProvider, Provider configurationProvider, Provider accessTokenProvider, Provider sessionInfoProvider, Provider convertersProvider, Provider messageCryptoProvider, Provider renewSessionTransformersProvider) {
        this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
        this.configurationProvider = configurationProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.convertersProvider = convertersProvider;
        this.messageCryptoProvider = messageCryptoProvider;
        this.renewSessionTransformersProvider = renewSessionTransformersProvider;
    }

    @Override
    public EncryptedSocketConnectionEventHandler get() {
        // sessionInfoProvider is the only argument not unwrapped with get(). This call therefore
        // never invokes it and cannot fail because of it; the other six are invoked left to right.
        return newInstance((BootstrapConfiguration) this.bootstrapConfigurationProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), this.sessionInfoProvider, (ConverterProvider) this.convertersProvider.get(), (MessageCrypto) this.messageCryptoProvider.get(), (RenewSessionTransformers) this.renewSessionTransformersProvider.get());
    }

    public static EncryptedSocketConnectionEventHandler_Factory create(Provider bootstrapConfigurationProvider, Provider configurationProvider, Provider accessTokenProvider, Provider sessionInfoProvider, Provider convertersProvider, Provider messageCryptoProvider, Provider renewSessionTransformersProvider) {
        return new EncryptedSocketConnectionEventHandler_Factory(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider, convertersProvider, messageCryptoProvider, renewSessionTransformersProvider);
    }

    public static EncryptedSocketConnectionEventHandler newInstance(BootstrapConfiguration bootstrapConfiguration, ConfigurationProvider configurationProvider, AccessTokenProvider accessTokenProvider, Provider sessionInfoProvider, ConverterProvider convertersProvider, MessageCrypto messageCrypto, RenewSessionTransformers renewSessionTransformers) {
        return new EncryptedSocketConnectionEventHandler(bootstrapConfiguration, configurationProvider, accessTokenProvider, sessionInfoProvider, convertersProvider, messageCrypto, renewSessionTransformers);
    }
}
