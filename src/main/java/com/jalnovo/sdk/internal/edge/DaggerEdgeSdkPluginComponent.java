/*
 * Builds the Dagger object graph that supplies an EdgeSdkPlugin with its EdgeSdkContainer. Callers
 * get a Builder from builder(), must give it a PluginRegistry, and then call build(). The
 * component constructor wires every provider once in initialize(), and inject() later resolves the
 * container through that chain. The registry is the only outside input, and six module factories
 * read it through registryProvider. Providers wrapped in DoubleCheck create their value on the
 * first get() and return that same instance afterwards; the others call their module method on
 * every get().
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.edge.DefaultEdgeSdkContainer_Factory;
import com.jalnovo.sdk.edge.EdgeSdkContainer;
import com.jalnovo.sdk.edge.EdgeSdkPlugin;
import com.jalnovo.sdk.edge.EdgeSdkPlugin_MembersInjector;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ConfigurationFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetSdkInstanceIdFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ServiceTransactionFactory;
import com.jalnovo.sdk.plugin.PluginRegistry;
import com.jalnovo.sdk.session.AccessContextUpdaterModule;
import com.jalnovo.sdk.session.AccessContextUpdaterModule_AccessContextUpdaterFactory;
import com.jalnovo.sdk.session.AccessTokenProviderModule;
import com.jalnovo.sdk.session.AccessTokenProviderModule_AccessTokenProviderFactory;

import dagger.internal.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public abstract class DaggerEdgeSdkPluginComponent {

    /**
     * Each call returns a new, empty Builder, so components built from separate builders share
     * none of their DoubleCheck-held instances.
     */
    public static EdgeSdkPluginComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements EdgeSdkPluginComponent.Builder {
        private PluginRegistry registry;

        @Override
        public Builder registry(PluginRegistry pluginRegistry) {
            // Preconditions rejects null here with a NullPointerException, so a missing registry
            // fails at this call rather than later inside a provider; calling this again replaces
            // the earlier registry.
            this.registry = (PluginRegistry) Preconditions.checkNotNull(pluginRegistry);
            return this;
        }

        @Override
        public EdgeSdkPluginComponent build() {
            // If registry(...) was never called, Preconditions throws IllegalStateException naming
            // PluginRegistry before any module is created.
            Preconditions.checkBuilderRequirement(this.registry, PluginRegistry.class);
            // The four modules are created here with their no-argument constructors; only the
            // registry comes from the caller.
            return new EdgeSdkPluginComponentImpl(new EdgeSdkModule(), new AccessContextUpdaterModule(), new DefaultExtensionModule(), new AccessTokenProviderModule(), this.registry);
        }
    }

    private static final class EdgeSdkPluginComponentImpl implements EdgeSdkPluginComponent {

        private final EdgeSdkPluginComponentImpl edgeSdkPluginComponentImpl;

        /**
         * Each provider field is assigned exactly once in initialize() and never reassigned
         * afterwards.
         */
        private Provider accessContextUpdaterProvider;

        private Provider accessTokenProvider;

        private Provider bindEdgeSdkContainerProvider;

        private Provider configurationProvider;

        private Provider defaultEdgeSdkContainerProvider;

        private Provider getSdkInstanceIdProvider;

        private Provider okHttpBuilderEdgeSdkProvider;

        private Provider provideCommonHeadersProvider;

        private Provider provideEdgeClientProvider;

        private Provider provideEdgeSdkProvider;

        private Provider provideEndpointProvider;

        private Provider provideMiddlewareFactoryProvider;

        private Provider provideTokenProvider;

        private Provider registryProvider;

        private Provider serviceTransactionProvider;

        private EdgeSdkPluginComponentImpl(EdgeSdkModule edgeSdkModule, AccessContextUpdaterModule accessContextUpdaterModule, DefaultExtensionModule defaultExtensionModule, AccessTokenProviderModule accessTokenProviderModule, PluginRegistry pluginRegistry) {
            this.edgeSdkPluginComponentImpl = this;
            // Wiring runs inside the constructor, so inject() can never see an unassigned
            // provider.
            initialize(edgeSdkModule, accessContextUpdaterModule, defaultExtensionModule, accessTokenProviderModule, pluginRegistry);
        }

        /**
         * Order matters: each factory captures the provider objects it receives at create() time,
         * so a provider must be assigned before any line that passes it on. For example, moving
         * the configurationProvider assignment below the common-headers line would hand that
         * factory null.
         */
        private void initialize(EdgeSdkModule edgeSdkModule, AccessContextUpdaterModule accessContextUpdaterModule, DefaultExtensionModule defaultExtensionModule, AccessTokenProviderModule accessTokenProviderModule, PluginRegistry pluginRegistry) {
            // Wraps the registry, already checked for null, so it can be passed wherever a
            // Provider is expected; get() returns that same object.
            this.registryProvider = InstanceFactory.create(pluginRegistry);
            // Not wrapped in DoubleCheck, so each get() asks the module again. Its only reader is
            // the scoped provideEdgeClientProvider, so it is read once per component.
            this.okHttpBuilderEdgeSdkProvider = DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory.create(defaultExtensionModule, this.registryProvider);
            this.provideEdgeClientProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEdgeClientFactory.create(edgeSdkModule, this.okHttpBuilderEdgeSdkProvider));
            this.accessContextUpdaterProvider = DoubleCheck.provider(AccessContextUpdaterModule_AccessContextUpdaterFactory.create(accessContextUpdaterModule, this.registryProvider));
            this.accessTokenProvider = DoubleCheck.provider(AccessTokenProviderModule_AccessTokenProviderFactory.create(accessTokenProviderModule, this.registryProvider));
            // Unscoped, and passed as a Provider into the token, headers and endpoint factories,
            // which give the Provider itself to the module. Each later get() on it calls the
            // module's service-transaction method again.
            this.serviceTransactionProvider = DefaultExtensionModule_ServiceTransactionFactory.create(defaultExtensionModule, this.registryProvider);
            this.provideTokenProvider = DoubleCheck.provider(EdgeSdkModule_ProvideTokenProviderFactory.create(edgeSdkModule, this.accessContextUpdaterProvider, this.accessTokenProvider, this.serviceTransactionProvider));
            this.configurationProvider = DoubleCheck.provider(DefaultExtensionModule_ConfigurationFactory.create(defaultExtensionModule, this.registryProvider));
            this.provideCommonHeadersProvider = DoubleCheck.provider(EdgeSdkModule_ProvideCommonHeadersProviderFactory.create(edgeSdkModule, this.configurationProvider, this.serviceTransactionProvider));
            this.provideMiddlewareFactoryProvider = DoubleCheck.provider(EdgeSdkModule_ProvideMiddlewareFactoryFactory.create(edgeSdkModule, this.provideTokenProvider, this.provideCommonHeadersProvider));
            // Unscoped, but its only reader is the scoped EdgeSdk provider below, so the instance
            // id is read once per component.
            this.getSdkInstanceIdProvider = DefaultExtensionModule_GetSdkInstanceIdFactory.create(defaultExtensionModule, this.registryProvider);
            this.provideEndpointProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEndpointProviderFactory.create(edgeSdkModule, this.configurationProvider, this.serviceTransactionProvider));
            // Because this provider is scoped, one EdgeSdk, built from the five providers above,
            // is shared by everything this component injects.
            this.provideEdgeSdkProvider = DoubleCheck.provider(EdgeSdkModule_ProvideEdgeSdkFactory.create(edgeSdkModule, this.provideEdgeClientProvider, this.provideMiddlewareFactoryProvider, this.getSdkInstanceIdProvider, this.provideEndpointProvider, this.provideCommonHeadersProvider));
            this.defaultEdgeSdkContainerProvider = DefaultEdgeSdkContainer_Factory.create(this.provideEdgeSdkProvider);
            // The container factory itself is unscoped; this DoubleCheck wrapper is what gives
            // every injected plugin the same container.
            this.bindEdgeSdkContainerProvider = DoubleCheck.provider(this.defaultEdgeSdkContainerProvider);
        }

        private EdgeSdkPlugin injectEdgeSdkPlugin(EdgeSdkPlugin edgeSdkPlugin) {
            // The first call resolves the scoped container. Later calls, for this or any other
            // plugin, reuse that container.
            EdgeSdkPlugin_MembersInjector.injectEdgeEdgeSdkContainer(edgeSdkPlugin, (EdgeSdkContainer) this.bindEdgeSdkContainerProvider.get());
            return edgeSdkPlugin;
        }

        @Override
        public void inject(EdgeSdkPlugin edgeSdkPlugin) {
            // Only the container member is set, and the plugin passed in is changed in place.
            injectEdgeSdkPlugin(edgeSdkPlugin);
        }
    }
}
