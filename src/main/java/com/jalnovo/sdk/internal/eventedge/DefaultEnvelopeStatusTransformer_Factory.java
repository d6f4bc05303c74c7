/*
 * Supplies DefaultEnvelopeStatusTransformer instances, which need no dependencies. create() hands
 * out one shared factory, while get() still builds a new transformer on each call.
 */
package com.jalnovo.sdk.internal.eventedge;

import dagger.internal.Factory;

public final class DefaultEnvelopeStatusTransformer_Factory implements Factory {

    /**
     * The holder class delays creating the shared factory until create() first reads INSTANCE, and
     * JVM class initialization runs that creation only once, even across threads.
     */
    private abstract static class InstanceHolder {
        private static final DefaultEnvelopeStatusTransformer_Factory INSTANCE = new DefaultEnvelopeStatusTransformer_Factory();
    }

    public static DefaultEnvelopeStatusTransformer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultEnvelopeStatusTransformer newInstance() {
        return new DefaultEnvelopeStatusTransformer();
    }

    @Override // javax.inject.Provider
    public DefaultEnvelopeStatusTransformer get() {
        return newInstance();
    }
}
