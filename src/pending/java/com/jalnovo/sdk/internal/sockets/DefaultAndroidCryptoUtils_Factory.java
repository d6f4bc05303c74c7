/*
 * Creates DefaultAndroidCryptoUtils objects, which need no dependencies. create() returns the one
 * factory held by InstanceHolder, initialized on first use, and each get() constructs a new
 * instance.
 */
package com.jalnovo.sdk.internal.sockets;

import dagger.internal.Factory;

public final class DefaultAndroidCryptoUtils_Factory implements Factory {
    @Override
    public DefaultAndroidCryptoUtils get() {
        return newInstance();
    }

    public static DefaultAndroidCryptoUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultAndroidCryptoUtils newInstance() {
        return new DefaultAndroidCryptoUtils();
    }

    private static abstract class InstanceHolder {
        private static final DefaultAndroidCryptoUtils_Factory INSTANCE = new DefaultAndroidCryptoUtils_Factory();
    }
}
