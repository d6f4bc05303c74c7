/*
 * Builds DefaultMessageCrypto instances whose one dependency comes from resolving the stored
 * Provider on each get() and casting the result to CryptoUtils. A binding of any other type fails
 * at that cast with ClassCastException.
 */
package com.jalnovo.sdk.internal.sockets;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultMessageCrypto_Factory implements Factory {
    private final Provider framerProvider;

    public DefaultMessageCrypto_Factory(Provider provider) {
        this.framerProvider = provider;
    }

    @Override
    public DefaultMessageCrypto get() {
        return newInstance((CryptoUtils) this.framerProvider.get());
    }

    public static DefaultMessageCrypto_Factory create(Provider provider) {
        return new DefaultMessageCrypto_Factory(provider);
    }

    public static DefaultMessageCrypto newInstance(CryptoUtils cryptoUtils) {
        return new DefaultMessageCrypto(cryptoUtils);
    }
}
