/*
 * Supplies DefaultEmitterDispatcher instances for Dagger; the dispatcher has no dependencies, so
 * one shared factory serves every caller.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import dagger.internal.Factory;

public final class DefaultEmitterDispatcher_Factory implements Factory {

    /**
     * The holder class defers creating the shared factory until create() first touches it, and
     * class initialization runs that creation once.
     */
    private abstract static class InstanceHolder {
        private static final DefaultEmitterDispatcher_Factory INSTANCE = new DefaultEmitterDispatcher_Factory();
    }

    @Override
    public DefaultEmitterDispatcher get() {
        return newInstance();
    }

    public static DefaultEmitterDispatcher_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultEmitterDispatcher newInstance() {
        return new DefaultEmitterDispatcher();
    }
}
