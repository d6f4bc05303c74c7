/*
 * Wires the GraphQL plugin's object graph from a PluginRegistry and injects the result into a
 * GraphQlPlugin. The builder checks that a registry was supplied and creates fresh modules, and
 * the component's constructor builds every provider in initialize(). inject() then pulls the API,
 * the converter provider and the scalar adapter provider and sets them on the plugin. Providers
 * wrapped in DoubleCheck hand out one cached instance per component, while bare factories build a
 * new object on each get().
 */
package com.jalnovo.sdk.graphql.internal;

import com.jalnovo.sdk.content.GraphQlConverterProvider;
import com.jalnovo.sdk.content.GraphQlConverterProvider_Factory;
import com.jalnovo.sdk.graphql.DefaultGraphQlApi_Factory;
import com.jalnovo.sdk.graphql.GraphQlApi;
import com.jalnovo.sdk.graphql.GraphQlPlugin;
import com.jalnovo.sdk.graphql.GraphQlPlugin_MembersInjector;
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
 * Serves only as the entry point: builder() returns a new, empty builder, and no graph exists
 * until build() is called on it.
 */
public abstract class DaggerGraphQlComponent {
    public static GraphQlComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input, the plugin registry; the modules cannot be set and are
     * created anew in build().
     */
    private static final class Builder implements GraphQlComponent.Builder {
        private PluginRegistry registry;

        private Builder() {
        }

        @Override // com.jalnovo.sdk.graphql.internal.GraphQlComponent.Builder
        public Builder registry(PluginRegistry pluginRegistry) {
            // A null registry fails here at once instead of surfacing later at build() or on first
            // use.
            this.registry = (PluginRegistry) Preconditions.checkNotNull(pluginRegistry);
            return this;
        }

        @Override // com.jalnovo.sdk.graphql.internal.GraphQlComponent.Builder
        public GraphQlComponent build() {
            // Throws if registry() was never called, so a component cannot exist without a
            // registry.
            Preconditions.checkBuilderRequirement(this.registry, PluginRegistry.class);
            // Each build() creates its own module instances, so two components share no cached
            // objects, even when both are built over the same registry.
            return new GraphQlComponentImpl(new DefaultExtensionModule(), new AccessTokenProviderModule(), new AccessContextUpdaterModule(), this.registry);
        }
    }

    /**
     * Holds one Provider per binding; the fields are assigned once during construction and are
     * read by injectGraphQlPlugin afterwards.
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
         * Steps run in dependency order: each factory receives the current value of the fields it
         * is given, so a provider must be assigned before any later line passes it on. For
         * example, moving the converter line below the scalar adapter line would hand
         * CustomScalarTypeAdapterProvider_Factory a null.
         */
        private void initialize(DefaultExtensionModule defaultExtensionModule, AccessTokenProviderModule accessTokenProviderModule, AccessContextUpdaterModule accessContextUpdaterModule, PluginRegistry pluginRegistry) {
            // Wraps the registry so it can be passed where a Provider is expected; every get()
            // returns that same registry object.
            this.registryProvider = InstanceFactory.create(pluginRegistry);
            // Unlike its neighbours, this factory is not passed through DoubleCheck.provider. It reaches
            // DefaultGraphQlApi as a Provider rather than a resolved transaction.
            this.serviceTransactionProvider = DefaultExtensionModule_ServiceTransactionFactory.create(defaultExtensionModule, this.registryProvider);
            // Because of DoubleCheck, the first get() builds the token provider and caches it, so
            // every later consumer in this component receives that one instance.
            this.accessTokenProvider = DoubleCheck.provider(AccessTokenProviderModule_AccessTokenProviderFactory.create(accessTokenProviderModule, this.registryProvider));
            this.accessContextUpdaterProvider = DoubleCheck.provider(AccessContextUpdaterModule_AccessContextUpdaterFactory.create(accessContextUpdaterModule, this.registryProvider));
            this.configurationProvider = DoubleCheck.provider(DefaultExtensionModule_ConfigurationFactory.create(defaultExtensionModule, this.registryProvider));
            this.converterProvider = DoubleCheck.provider(DefaultExtensionModule_ConverterProviderFactory.create(defaultExtensionModule, this.registryProvider));
            // Built on the cached converterProvider, the same provider later handed to
            // GraphQlConverterProvider_Factory.
            this.customScalarTypeAdapterProvider = DoubleCheck.provider(CustomScalarTypeAdapterProvider_Factory.create(this.converterProvider));
            // The unscoped client factory is kept in a field and then wrapped, so only
            // bindApolloGraphQlClientProvider caches a single client; calling the bare factory
            // would make a new one.
            this.defaultApolloGraphQlClientProvider = DefaultApolloGraphQlClient_Factory.create(this.customScalarTypeAdapterProvider);
            this.bindApolloGraphQlClientProvider = DoubleCheck.provider(this.defaultApolloGraphQlClientProvider);
            this.storageProvider = DoubleCheck.provider(DefaultExtensionModule_StorageFactory.create(defaultExtensionModule, this.registryProvider));
            // Left unwrapped, so each get() on it goes back to the module instead of returning a
            // cached value.
            Provider sessionInfoExtensionFactory = DefaultExtensionModule_GetSessionInfoExtensionFactory.create(defaultExtensionModule, this.registryProvider);
            this.getSessionInfoExtensionProvider = sessionInfoExtensionFactory;
            // The handler is cached, but it is given the cached storage together with the unscoped
            // session-info factory.
            this.graphQlSDKExtensionHandlerProvider = DoubleCheck.provider(GraphQlSDKExtensionHandler_Factory.create(this.storageProvider, sessionInfoExtensionFactory));
            Provider geoProviderFactory = DefaultExtensionModule_GetGeoProviderFactory.create(defaultExtensionModule, this.registryProvider);
            this.getGeoProvider = geoProviderFactory;
            // Follows the same pattern as the client: a bare resolver factory fed the cached
            // configuration and the unscoped geo factory, and cached only through
            // locationResolverProvider.
            this.defaultLocationResolverProvider = DefaultLocationResolver_Factory.create(this.configurationProvider, geoProviderFactory);
            this.locationResolverProvider = DoubleCheck.provider(this.defaultLocationResolverProvider);
            // Takes no dependencies, so its place in this sequence is free; DoubleCheck gives one
            // header updater per component.
            this.locationSharingHeaderUpdaterProvider = DoubleCheck.provider(LocationSharingHeaderUpdater_Factory.create());
            // All eight providers are assigned above. The manager factory gets the cached wrappers
            // rather than the bare client or resolver factories, so each get() on them yields the
            // component's single client and resolver.
            this.defaultApolloGraphQlManagerProvider = DefaultApolloGraphQlManager_Factory.create(this.accessTokenProvider, this.accessContextUpdaterProvider, this.configurationProvider, this.bindApolloGraphQlClientProvider, this.converterProvider, this.graphQlSDKExtensionHandlerProvider, this.locationResolverProvider, this.locationSharingHeaderUpdaterProvider);
            this.bindGraphQlManagerProvider = DoubleCheck.provider(this.defaultApolloGraphQlManagerProvider);
            Provider renewSessionTransformerFactory = DefaultExtensionModule_RenewSessionTransformerFactory.create(defaultExtensionModule, this.registryProvider);
            this.renewSessionTransformerProvider = renewSessionTransformerFactory;
            // The arguments follow DefaultGraphQlApi_Factory's constructor order: transaction,
            // manager, transformer. The transformer factory is passed directly, not through DoubleCheck.provider.
            Provider graphQlApiFactory = DefaultGraphQlApi_Factory.create(this.serviceTransactionProvider, this.bindGraphQlManagerProvider, renewSessionTransformerFactory);
            this.defaultGraphQlApiProvider = graphQlApiFactory;
            // Caching here means the DefaultGraphQlApi_Factory.get() chain runs once. The first
            // call resolves the cached manager and one fresh transformer set, and later calls
            // return that same API, and with it that same transformer set.
            this.bindGraphQlApiProvider = DoubleCheck.provider(graphQlApiFactory);
            this.graphQlConverterProvider = DoubleCheck.provider(GraphQlConverterProvider_Factory.create(this.converterProvider));
        }

        /**
         * The first call sets off the whole lazy chain, since no provider builds anything until a
         * get() reaches it. A second plugin injected from the same component receives the
         * identical API, converter provider and adapter provider, because all three come from
         * DoubleCheck wrappers.
         */
        private GraphQlPlugin injectGraphQlPlugin(GraphQlPlugin graphQlPlugin) {
            GraphQlPlugin_MembersInjector.injectApi(graphQlPlugin, (GraphQlApi) this.bindGraphQlApiProvider.get());
            GraphQlPlugin_MembersInjector.injectConverterProvider(graphQlPlugin, (GraphQlConverterProvider) this.graphQlConverterProvider.get());
            GraphQlPlugin_MembersInjector.injectScalarTypeProvider(graphQlPlugin, (CustomScalarTypeAdapterProvider) this.customScalarTypeAdapterProvider.get());
            return graphQlPlugin;
        }

        @Override // com.jalnovo.sdk.graphql.internal.GraphQlComponent
        public void inject(GraphQlPlugin graphQlPlugin) {
            injectGraphQlPlugin(graphQlPlugin);
        }
    }
}
