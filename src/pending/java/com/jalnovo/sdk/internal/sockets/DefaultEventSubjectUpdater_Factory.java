/*
 * Builds DefaultEventSubjectUpdater instances, passing its single session info Provider through
 * unresolved on every get(). The updater thus receives the Provider itself and decides when to
 * request a value, and each call yields a new updater.
 */
package com.jalnovo.sdk.internal.sockets;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventSubjectUpdater_Factory implements Factory {
    private final Provider sessionInfoProvider;

    public DefaultEventSubjectUpdater_Factory(Provider provider) {
        this.sessionInfoProvider = provider;
    }

    @Override
    public DefaultEventSubjectUpdater get() {
        return newInstance(this.sessionInfoProvider);
    }

    public static DefaultEventSubjectUpdater_Factory create(Provider provider) {
        return new DefaultEventSubjectUpdater_Factory(provider);
    }

    public static DefaultEventSubjectUpdater newInstance(Provider provider) {
        return new DefaultEventSubjectUpdater(provider);
    }
}
