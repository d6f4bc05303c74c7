/*
 * Builds TokenRefreshEventProcessor instances for Dagger. get() resolves the access-context
 * updater and the provider stored as managerProvider, and passes the transaction provider through
 * unresolved. Here the constructor takes the updater first and the transaction provider second. In
 * the other processor factories, the transaction provider comes first.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.session.SessionInfoExtension;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenRefreshEventProcessor_Factory implements Factory {
    private final Provider accessContextUpdaterProvider;
    /**
     * This provider must yield a SessionInfoExtension; get() casts its result to that type and
     * passes it as the processor's third argument.
     */
    private final Provider managerProvider;
    private final Provider transactionProvider;

    public TokenRefreshEventProcessor_Factory(Provider accessContextUpdaterProvider, Provider transactionProvider, Provider managerProvider) {
        this.accessContextUpdaterProvider = accessContextUpdaterProvider;
        this.transactionProvider = transactionProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public TokenRefreshEventProcessor get() {
        return newInstance((AccessContextUpdater) this.accessContextUpdaterProvider.get(), this.transactionProvider, (SessionInfoExtension) this.managerProvider.get());
    }

    public static TokenRefreshEventProcessor_Factory create(Provider accessContextUpdaterProvider, Provider transactionProvider, Provider managerProvider) {
        return new TokenRefreshEventProcessor_Factory(accessContextUpdaterProvider, transactionProvider, managerProvider);
    }

    public static TokenRefreshEventProcessor newInstance(AccessContextUpdater accessContextUpdater, Provider transactionProvider, SessionInfoExtension sessionInfoExtension) {
        return new TokenRefreshEventProcessor(accessContextUpdater, transactionProvider, sessionInfoExtension);
    }
}
