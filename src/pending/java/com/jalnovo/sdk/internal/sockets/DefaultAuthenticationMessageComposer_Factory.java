/*
 * Builds DefaultAuthenticationMessageComposer instances. Each get() resolves the configuration and
 * token Providers, while the transaction and session info extension Providers are forwarded
 * unresolved, so the composer obtains those values itself. Every get() yields a new composer.
 */
package com.jalnovo.sdk.internal.sockets;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultAuthenticationMessageComposer_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider sessionInfoExtensionProvider;
    private final Provider tokenProvider;
    private final Provider transactionProvider;

    /**
     * Order is transaction, session info extension, configuration, token. The first two must keep
     * the positions newInstance expects, because both are raw Provider parameters that would still
     * be accepted if swapped.
     */
    public DefaultAuthenticationMessageComposer_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.transactionProvider = provider;
        this.sessionInfoExtensionProvider = provider2;
        this.configurationProvider = provider3;
        this.tokenProvider = provider4;
    }

    @Override
    public DefaultAuthenticationMessageComposer get() {
        return newInstance(this.transactionProvider, this.sessionInfoExtensionProvider, (ConfigurationProvider) this.configurationProvider.get(), (AccessTokenProvider) this.tokenProvider.get());
    }

    public static DefaultAuthenticationMessageComposer_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DefaultAuthenticationMessageComposer_Factory(provider, provider2, provider3, provider4);
    }

    public static DefaultAuthenticationMessageComposer newInstance(Provider provider, Provider provider2, ConfigurationProvider configurationProvider2, AccessTokenProvider accessTokenProvider) {
        return new DefaultAuthenticationMessageComposer(provider, provider2, configurationProvider2, accessTokenProvider);
    }
}
