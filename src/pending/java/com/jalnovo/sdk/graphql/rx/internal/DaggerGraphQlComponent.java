/*
 * Wires the same object graph as the non-reactive GraphQL component from a PluginRegistry, but
 * injects a GraphQlPlugin from the rx package. The builder requires a registry and creates fresh
 * modules, and the constructor builds every provider in initialize(). inject() then sets the API,
 * the converter provider and the scalar adapter provider on the plugin. The difference lies in the
 * API step: the cached GraphQlApi made by DefaultGraphQlApi_Factory is wrapped in a new rx
 * DefaultGraphQlApi on every injection.
 */
package com.jalnovo.sdk.graphql.rx.internal;

import com.jalnovo.sdk.content.GraphQlConverterProvider;
import com.jalnovo.sdk.content.GraphQlConverterProvider_Factory;
import com.jalnovo.sdk.graphql.DefaultGraphQlApi_Factory;
import com.jalnovo.sdk.graphql.GraphQlApi;
import com.jalnovo.sdk.graphql.rx.DefaultGraphQlApi;
import com.jalnovo.sdk.graphql.rx.GraphQlPlugin;
import com.jalnovo.sdk.graphql.rx.GraphQlPlugin_MembersInjector;
import com.jalnovo.sdk.internal.graphql.DefaultApolloGraphQlClient_Factory;
import com.jalnovo.sdk.internal.graphql.DefaultApolloGraphQlManager_Factory;
import com.jalnovo.sdk.internal.graphql.GraphQlSDKExtensionHandler_Factory;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider_Factory;
import com.jalnovo.sdk.internal.location.DefaultLocationResolver_Factory;
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater_Factory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ConfigurationFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ConverterProviderFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetGeoProviderFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_GetSessionInfoExtensionFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_RenewSessionTransformerFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_ServiceTransactionFactory;
import com.jalnovo.sdk.internal.plugin.DefaultExtensionModule_StorageFactory;
import com.jalnovo.sdk.plugin.PluginRegistry;
import com.jalnovo.sdk.session.AccessContextUpdaterModule;
import com.jalnovo.sdk.session.AccessContextUpdaterModule_AccessContextUpdaterFactory;
import com.jalnovo.sdk.session.AccessTokenProviderModule;
import com.jalnovo.sdk.session.AccessTokenProviderModule_AccessTokenProviderFactory;

import dagger.internal.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Exposes only builder(); no component exists until build() is called on the returned builder.
 */
public abstract class DaggerGraphQlComponent {
    public static GraphQlComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements GraphQlComponent.Builder {
        private PluginRegistry registry;

        private Builder() {
        }

        @Override // com.jalnovo.sdk.graphql.rx.internal.GraphQlComponent.Builder
        public Builder registry(PluginRegistry pluginRegistry) {
            // Rejects a null registry at the point where it is passed in.
            this.registry = (PluginRegistry) Preconditions.checkNotNull(pluginRegistry);
            return this;
        }

        @Override // com.jalnovo.sdk.graphql.rx.internal.GraphQlComponent.Builder
        public GraphQlComponent build() {
            // Throws when registry() was never called, so build() cannot proceed without the one
            // required input.
            Preconditions.checkBuilderRequirement(this.registry, PluginRegistry.class);
            // Modules are new for each build(), so every component owns its own cached providers
            // even when several share a registry.
            return new GraphQlComponentImpl(new DefaultExtensionModule(), new AccessTokenProviderModule(), new AccessContextUpdaterModule(), this.registry);
        }
    }

    /**
     * Each Provider is assigned once during construction and read afterwards by
     * defaultGraphQlApi() and injectGraphQlPlugin().
     */
    private static final class GraphQlComponentImpl implements GraphQlComponent {
        private Provider accessContextUpdaterProvider;
        private Provider accessTokenProvider;
        private Provider bindApolloGraphQlClientProvider;
        private Provider bindGraphQlApiProvider;
        private Provider bindGraphQlManagerProvider;
        private Provider configurationProvider;
        private Provider converterProvider;
        private Provider customScalarTypeAdapterProvider;
        private Provider defaultApolloGraphQlClientProvider;
        private Provider defaultApolloGraphQlManagerProvider;
        private Provider defaultGraphQlApiProvider;
        private Provider defaultLocationResolverProvider;
        private final GraphQlComponentImpl graphQlComponentImpl;
        private Provider graphQlConverterProvider;
        private Provider graphQlSDKExtensionHandlerProvider;
        private Provider locationResolverProvider;
        private Provider locationSharingHeaderUpdaterProvider;
        private Provider registryProvider;
        private Provider renewSessionTransformerProvider;
        private Provider serviceTransactionProvider;
        private Provider storageProvider;
        private Provider getSessionInfoExtensionProvider;
        private Provider getGeoProvider;

        private GraphQlComponentImpl(DefaultExtensionModule defaultExtensionModule, AccessTokenProviderModule accessTokenProviderModule, AccessContextUpdaterModule accessContextUpdaterModule, PluginRegistry pluginRegistry) {
            this.graphQlComponentImpl = this;
            initialize(defaultExtensionModule, accessTokenProviderModule, accessContextUpdaterModule, pluginRegistry);
        }

        /**
         * Not cached: each call builds a new rx wrapper, yet every wrapper holds the same
         * GraphQlApi, because bindGraphQlApiProvider is a DoubleCheck provider. Two plugins
         * injected from one component therefore hold distinct wrappers around one shared API.
         */
        private DefaultGraphQlApi defaultGraphQlApi() {
            return new DefaultGraphQlApi((GraphQlApi) this.bindGraphQlApiProvider.get());
        }

        /**
         * Order matters here: each factory captures the current value of the fields it is given,
         * so a provider must be assigned before any line that passes it. Swapping the
         * configuration and manager lines, for example, would give
         * DefaultApolloGraphQlManager_Factory a null configuration.
         */
        private void initialize(DefaultExtensionModule defaultExtensionModule, AccessTokenProviderModule accessTokenProviderModule, AccessContextUpdaterModule accessContextUpdaterModule, PluginRegistry pluginRegistry) {
            // Every get() on this returns the registry passed to the builder.
            this.registryProvider = InstanceFactory.create(pluginRegistry);
            // Left without DoubleCheck; the API factory receives it as a provider and hands it on
            // unresolved, so the transaction is looked up later rather than fixed when the API is
            // built.
            this.serviceTransactionProvider = DefaultExtensionModule_ServiceTransactionFactory.create(defaultExtensionModule, this.registryProvider);
            // Cached per component: the first get() creates the token provider and later consumers
            // reuse it.
            this.accessTokenProvider = DoubleCheck.provider(AccessTokenProviderModule_AccessTokenProviderFactory.create(accessTokenProviderModule, this.registryProvider));
            this.accessContextUpdaterProvider = DoubleCheck.provider(AccessContextUpdaterModule_AccessContextUpdaterFactory.create(accessContextUpdaterModule, this.registryProvider));
            this.configurationProvider = DoubleCheck.provider(DefaultExtensionModule_ConfigurationFactory.create(defaultExtensionModule, this.registryProvider));
            this.converterProvider = DoubleCheck.provider(DefaultExtensionModule_ConverterProviderFactory.create(defaultExtensionModule, this.registryProvider));
            // The adapter provider sits on the cached converter provider, and the plugin later
            // receives this same cached adapter provider.
            this.customScalarTypeAdapterProvider = DoubleCheck.provider(CustomScalarTypeAdapterProvider_Factory.create(this.converterProvider));
            // A bare client factory followed by its cached wrapper, so anything given
            // bindApolloGraphQlClientProvider gets one client per component.
            this.defaultApolloGraphQlClientProvider = DefaultApolloGraphQlClient_Factory.create(this.customScalarTypeAdapterProvider);
            this.bindApolloGraphQlClientProvider = DoubleCheck.provider(this.defaultApolloGraphQlClientProvider);
            this.storageProvider = DoubleCheck.provider(DefaultExtensionModule_StorageFactory.create(defaultExtensionModule, this.registryProvider));
            // The session-info and geo factories are stored but passed on unwrapped, so their
            // consumers get a module-backed provider rather than a cached value.
            Provider sessionInfoExtensionFactory = DefaultExtensionModule_GetSessionInfoExtensionFactory.create(defaultExtensionModule, this.registryProvider);
            this.getSessionInfoExtensionProvider = sessionInfoExtensionFactory;
            this.graphQlSDKExtensionHandlerProvider = DoubleCheck.provider(GraphQlSDKExtensionHandler_Factory.create(this.storageProvider, sessionInfoExtensionFactory));
            Provider geoProviderFactory = DefaultExtensionModule_GetGeoProviderFactory.create(defaultExtensionModule, this.registryProvider);
            this.getGeoProvider = geoProviderFactory;
            this.defaultLocationResolverProvider = DefaultLocationResolver_Factory.create(this.configurationProvider, geoProviderFactory);
            // The resolver is cached only through this wrapper, which is the provider the manager
            // factory receives.
            this.locationResolverProvider = DoubleCheck.provider(this.defaultLocationResolverProvider);
            this.locationSharingHeaderUpdaterProvider = DoubleCheck.provider(LocationSharingHeaderUpdater_Factory.create());
            // All eight inputs are assigned above; the next line then caches the manager.
            this.defaultApolloGraphQlManagerProvider = DefaultApolloGraphQlManager_Factory.create(this.accessTokenProvider, this.accessContextUpdaterProvider, this.configurationProvider, this.bindApolloGraphQlClientProvider, this.converterProvider, this.graphQlSDKExtensionHandlerProvider, this.locationResolverProvider, this.locationSharingHeaderUpdaterProvider);
            this.bindGraphQlManagerProvider = DoubleCheck.provider(this.defaultApolloGraphQlManagerProvider);
            Provider renewSessionTransformerFactory = DefaultExtensionModule_RenewSessionTransformerFactory.create(defaultExtensionModule, this.registryProvider);
            this.renewSessionTransformerProvider = renewSessionTransformerFactory;
            // The argument order must match DefaultGraphQlApi_Factory's constructor: transaction
            // first, then manager, then transformers. The transformer factory is unscoped, so it
            // is resolved exactly once, when the cached API is first built.
            Provider graphQlApiFactory = DefaultGraphQlApi_Factory.create(this.serviceTransactionProvider, this.bindGraphQlManagerProvider, renewSessionTransformerFactory);
            this.defaultGraphQlApiProvider = graphQlApiFactory;
            // This is the one cached GraphQlApi that defaultGraphQlApi() wraps.
            this.bindGraphQlApiProvider = DoubleCheck.provider(graphQlApiFactory);
            this.graphQlConverterProvider = DoubleCheck.provider(GraphQlConverterProvider_Factory.create(this.converterProvider));
        }

        private GraphQlPlugin injectGraphQlPlugin(GraphQlPlugin graphQlPlugin) {
            // Unlike the converter and adapter lines below, this does not read a cached object
            // directly but goes through defaultGraphQlApi(), so the plugin gets a fresh wrapper.
            GraphQlPlugin_MembersInjector.injectApi(graphQlPlugin, defaultGraphQlApi());
            GraphQlPlugin_MembersInjector.injectConverterProvider(graphQlPlugin, (GraphQlConverterProvider) this.graphQlConverterProvider.get());
            GraphQlPlugin_MembersInjector.injectScalarTypeProvider(graphQlPlugin, (CustomScalarTypeAdapterProvider) this.customScalarTypeAdapterProvider.get());
            return graphQlPlugin;
        }

        @Override // com.jalnovo.sdk.graphql.rx.internal.GraphQlComponent
        public void inject(GraphQlPlugin graphQlPlugin) {
            injectGraphQlPlugin(graphQlPlugin);
        }
    }
}
