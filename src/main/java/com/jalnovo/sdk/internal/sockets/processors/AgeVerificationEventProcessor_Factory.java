/*
 * Builds AgeVerificationEventProcessor instances for Dagger. Each get() resolves the extension
 * provider to a value but hands the transaction provider over as a Provider, leaving its
 * resolution to the processor.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import com.jalnovo.sdk.plugin.ExtensionInstanceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AgeVerificationEventProcessor_Factory implements Factory {
    private final Provider extensionProvider;
    private final Provider transactionProvider;

    public AgeVerificationEventProcessor_Factory(Provider transactionProvider, Provider extensionProvider) {
        this.transactionProvider = transactionProvider;
        this.extensionProvider = extensionProvider;
    }

    @Override
    public AgeVerificationEventProcessor get() {
        // Only the extension provider is invoked here, and each call constructs a new processor.
        return newInstance(this.transactionProvider, (ExtensionInstanceProvider) this.extensionProvider.get());
    }

    public static AgeVerificationEventProcessor_Factory create(Provider transactionProvider, Provider extensionProvider) {
        return new AgeVerificationEventProcessor_Factory(transactionProvider, extensionProvider);
    }

    public static AgeVerificationEventProcessor newInstance(Provider transactionProvider, ExtensionInstanceProvider extensionProvider) {
        return new AgeVerificationEventProcessor(transactionProvider, extensionProvider);
    }
}
