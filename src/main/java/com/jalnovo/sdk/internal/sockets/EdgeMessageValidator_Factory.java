/*
 * Creates EdgeMessageValidator objects, which need no dependencies. create() returns one shared
 * factory, while each get() still constructs a new validator.
 */
package com.jalnovo.sdk.internal.sockets;

import dagger.internal.Factory;

public final class EdgeMessageValidator_Factory implements Factory {
    @Override
    public EdgeMessageValidator get() {
        return newInstance();
    }

    public static EdgeMessageValidator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EdgeMessageValidator newInstance() {
        return new EdgeMessageValidator();
    }

    /**
     * The holder is initialized on first access to INSTANCE, so the shared factory is built once
     * and lazily, with thread safety from class initialization.
     */
    private static abstract class InstanceHolder {
        private static final EdgeMessageValidator_Factory INSTANCE = new EdgeMessageValidator_Factory();
    }
}
