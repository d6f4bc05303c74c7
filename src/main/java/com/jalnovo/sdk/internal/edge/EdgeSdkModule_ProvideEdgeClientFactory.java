/*
 * Adapts EdgeSdkModule.provideEdgeClient to a Provider. Each get() resolves an OkHttpClient from
 * okHttpBuilderProvider and asks the module for an EdgeClient, passing that client in.
 */
package com.jalnovo.sdk.internal.edge;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class EdgeSdkModule_ProvideEdgeClientFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider okHttpBuilderProvider;

    @Override
    public EdgeClient get() {
        // The value is cast to OkHttpClient, not to a builder, so the bound provider must supply a
        // built client or this throws ClassCastException.
        return provideEdgeClient(this.module, (OkHttpClient) this.okHttpBuilderProvider.get());
    }

    public EdgeSdkModule_ProvideEdgeClientFactory(EdgeSdkModule edgeSdkModule, Provider okHttpBuilderProvider) {
        this.module = edgeSdkModule;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
    }

    public static EdgeSdkModule_ProvideEdgeClientFactory create(EdgeSdkModule edgeSdkModule, Provider okHttpBuilderProvider) {
        return new EdgeSdkModule_ProvideEdgeClientFactory(edgeSdkModule, okHttpBuilderProvider);
    }

    public static EdgeClient provideEdgeClient(EdgeSdkModule edgeSdkModule, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException.
        return (EdgeClient) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideEdgeClient(okHttpClient));
    }
}
