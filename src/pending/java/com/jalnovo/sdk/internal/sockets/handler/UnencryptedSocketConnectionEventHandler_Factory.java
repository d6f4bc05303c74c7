/*
 * Creates UnencryptedSocketConnectionEventHandler objects for Dagger from six providers. Each
 * get() call resolves the bootstrap configuration, configuration, access token provider,
 * renew-session transformers and authentication message composer. The session-info provider is
 * passed through unresolved for the handler to use itself. Compared with the encrypted handler
 * factory, it takes an AuthenticationMessageComposer in place of converters and message crypto.
 * newInstance bypasses the providers for callers holding resolved values.
 */
package com.jalnovo.sdk.internal.sockets.handler;

import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.sockets.AuthenticationMessageComposer;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;
import com.jalnovo.sdk.session.RenewSessionTransformers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UnencryptedSocketConnectionEventHandler_Factory implements Factory {
    /**
     * Fields are alphabetical, but the constructor order is bootstrap, configuration, access
     * token, session info, renew transformers, composer. Since all are raw Providers, a swapped
     * argument compiles but throws ClassCastException in get().
     */
    private final Provider accessTokenProvider;
    private final Provider authenticationMessageComposerProvider;
    private final Provider bootstrapConfigurationProvider;
    private final Provider configurationProvider;
    private final Provider renewSessionTransformersProvider;
    private final Provider sessionInfoProvider;

    public UnencryptedSocketConnectionEventHandler_Factory(Provider bootstrapConfigurationProvider, Provider configurationProvider, Provider accessTokenProvider, Provider sessionInfoProvider, Provider renewSessionTransformersProvider, Provider authenticationMessageComposerProvider) {
        this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
        this.configurationProvider = configurationProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.sessionInfoProvider = sessionInfoProvider;
        this.renewSessionTransformersProvider = renewSessionTransformersProvider;
        this.authenticationMessageComposerProvider = authenticationMessageComposerProvider;
    }

    @Override
    public UnencryptedSocketConnectionEventHandler get() {
        // Resolution runs left to right, so the composer provider is called last. If an earlier
        // provider throws, the later ones are not invoked and no handler is built.
        return newInstance((BootstrapConfiguration) this.bootstrapConfigurationProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), this.sessionInfoProvider, (RenewSessionTransformers) this.renewSessionTransformersProvider.get(), (AuthenticationMessageComposer) this.authenticationMessageComposerProvider.get());
    }

    public static UnencryptedSocketConnectionEventHandler_Factory create(Provider bootstrapConfigurationProvider, Provider configurationProvider, Provider accessTokenProvider, Provider sessionInfoProvider, Provider renewSessionTransformersProvider, Provider authenticationMessageComposerProvider) {
        return new UnencryptedSocketConnectionEventHandler_Factory(bootstrapConfigurationProvider, configurationProvider, accessTokenProvider, sessionInfoProvider, renewSessionTransformersProvider, authenticationMessageComposerProvider);
    }

    public static UnencryptedSocketConnectionEventHandler newInstance(BootstrapConfiguration bootstrapConfiguration, ConfigurationProvider configurationProvider, AccessTokenProvider accessTokenProvider, Provider sessionInfoProvider, RenewSessionTransformers renewSessionTransformers, AuthenticationMessageComposer authenticationMessageComposer) {
        return new UnencryptedSocketConnectionEventHandler(bootstrapConfiguration, configurationProvider, accessTokenProvider, sessionInfoProvider, renewSessionTransformers, authenticationMessageComposer);
    }
}
