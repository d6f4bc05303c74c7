/*
 * When initialize runs, a component built around the registry fills api, converterProvider and
 * scalarTypeProvider, and the api is then handed to the registry.
 */
package com.jalnovo.sdk.graphql

import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.graphql.internal.DaggerGraphQlComponent
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry
import javax.inject.Inject

/** Starts GraphQL: builds its component and registers its API. */
class GraphQlPlugin : Plugin {
    /**
     * Filled only by the component's inject, so reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var api: GraphQlApi

    @Inject lateinit var converterProvider: GraphQlConverterProvider

    @Inject lateinit var scalarTypeProvider: CustomScalarTypeAdapterProvider

    override fun initialize(registry: PluginRegistry, extra: PluginExtra?) {
        // Injection has to come first, because the next line reads the lateinit api.
        DaggerGraphQlComponent.builder().registry(registry).build().inject(this)
        registry.registerPluginApi(GraphQlApi::class.java, api)
    }
}
