/*
 * Builds DefaultSocketClient instances from nine Provider objects captured at construction. Each
 * get() resolves eight of them into concrete dependencies, passes the transaction Provider through
 * unresolved, and delegates to newInstance. newInstance can also be called directly when the
 * dependencies are already at hand. Nothing is cached here, so every get() produces a new client.
 */
package com.jalnovo.sdk.internal.sockets;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider;
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionHelper;
import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultSocketClient_Factory implements Factory {
    private final Provider accessContextUpdaterProvider;
    private final Provider accessTokenProvider;
    private final Provider configurationProvider;
    private final Provider edgeMessageValidatorProvider;
    private final Provider messageCryptoProvider;
    private final Provider messageQueueProvider;
    private final Provider sessionStateProvider;
    private final Provider socketConnectionHelperProvider;
    private final Provider transactionProvider;

    /**
     * Arguments arrive in this order: configuration, access token, access context updater,
     * transaction, session state, message queue, validator, crypto, connection helper. That order
     * differs from the field declarations, and create must pass providers in it. Every parameter
     * is a raw Provider, so a swap still compiles and only fails with ClassCastException when
     * get() casts the resolved value.
     */
    public DefaultSocketClient_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.configurationProvider = provider;
        this.accessTokenProvider = provider2;
        this.accessContextUpdaterProvider = provider3;
        this.transactionProvider = provider4;
        this.sessionStateProvider = provider5;
        this.messageQueueProvider = provider6;
        this.edgeMessageValidatorProvider = provider7;
        this.messageCryptoProvider = provider8;
        this.socketConnectionHelperProvider = provider9;
    }

    @Override
    public DefaultSocketClient get() {
        // The transaction Provider is handed over as-is rather than through get(), so
        // DefaultSocketClient holds the Provider itself and chooses when to obtain a value. The
        // raw MessageQueue cast fills the MessageQueue<String> parameter only through an unchecked
        // conversion.
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), (AccessContextUpdater) this.accessContextUpdaterProvider.get(), this.transactionProvider, (InternalSessionStateProvider) this.sessionStateProvider.get(), (MessageQueue) this.messageQueueProvider.get(), (EdgeMessageValidator) this.edgeMessageValidatorProvider.get(), (MessageCrypto) this.messageCryptoProvider.get(), (DefaultSocketConnectionHelper) this.socketConnectionHelperProvider.get());
    }

    public static DefaultSocketClient_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new DefaultSocketClient_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static DefaultSocketClient newInstance(ConfigurationProvider configurationProvider2, AccessTokenProvider accessTokenProvider2, AccessContextUpdater accessContextUpdater, Provider provider, InternalSessionStateProvider internalSessionStateProvider, MessageQueue<String> messageQueue, EdgeMessageValidator edgeMessageValidator, MessageCrypto messageCrypto, DefaultSocketConnectionHelper defaultSocketConnectionHelper) {
        return new DefaultSocketClient(configurationProvider2, accessTokenProvider2, accessContextUpdater, provider, internalSessionStateProvider, messageQueue, edgeMessageValidator, messageCrypto, defaultSocketConnectionHelper);
    }
}
