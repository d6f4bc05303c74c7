/*
 * When initialized, builds a Dagger component from the registry, injects the container field, then
 * registers that container as the EdgeSdkContainer API.
 */
package com.jalnovo.sdk.edge

import com.jalnovo.sdk.internal.edge.DaggerEdgeSdkPluginComponent
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry

import javax.inject.Inject

class EdgeSdkPlugin : Plugin {
    @Inject lateinit var edgeEdgeSdkContainer: EdgeSdkContainer

    override fun initialize(
        registry: PluginRegistry,
        extra: PluginExtra?
    ) {
        val component = DaggerEdgeSdkPluginComponent.builder()
            .registry(registry)
            .build()

        // Must come before registration, since reading the lateinit field before injection throws
        // UninitializedPropertyAccessException.
        component.inject(this)

        registry.registerPluginApi(
            EdgeSdkContainer::class.java,
            edgeEdgeSdkContainer
        )
    }
}
