/*
 * Hands plugins the SDK core's shared services by looking them up in the plugin registry.
 * SdkCoreExtension lists what the core offers. Each DefaultExtensionModule method fetches that
 * extension from the registry it is given and returns one of its members; configuration fetches
 * ConfigurationProviderExtension instead. Nothing is cached, so every call repeats the lookup, and
 * the factory classes call these methods once per get.
 */
package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.location.GeoProvider
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.plugin.Extension
import com.jalnovo.sdk.plugin.PluginRegistry
import okhttp3.OkHttpClient

/** What the SDK core gives its plugins: its instance id, HTTP client, converters, storage and new transactions. */
interface SdkCoreExtension : Extension {
    val sdkInstanceId: String
    val okHttpClient: OkHttpClient
    val converterProvider: ConverterProvider
    val storage: Storage
    val geoProvider: GeoProvider
    val sessionInfoExtension: SessionInfoExtension
    val renewSessionTransformers: RenewSessionTransformers

    fun newTransaction(): ServiceTransaction
}

/** Takes what a plugin needs from the SDK core's extensions in the registry. */
class DefaultExtensionModule {
    /**
     * Uses its own extension type, not the core extension, so it reads a different registry entry
     * from the other methods.
     */
    fun configuration(registry: PluginRegistry): ConfigurationProvider =
        registry.getExtension(ConfigurationProviderExtension::class.java).instance

    fun getSdkInstanceId(registry: PluginRegistry): String = registry.getExtension(SdkCoreExtension::class.java).sdkInstanceId

    fun okHttpBuilderEdgeSdk(registry: PluginRegistry): OkHttpClient =
        registry.getExtension(SdkCoreExtension::class.java).okHttpClient

    /**
     * Calls newTransaction on each request instead of keeping a transaction.
     */
    fun serviceTransaction(registry: PluginRegistry): ServiceTransaction =
        registry.getExtension(SdkCoreExtension::class.java).newTransaction()

    /**
     * Shared lookup for the getters below. The three methods above, other than configuration,
     * repeat the same lookup inline.
     */
    private fun core(registry: PluginRegistry) = registry.getExtension(SdkCoreExtension::class.java)

    fun converterProvider(registry: PluginRegistry): ConverterProvider = core(registry).converterProvider

    fun storage(registry: PluginRegistry): Storage = core(registry).storage

    fun getGeoProvider(registry: PluginRegistry): GeoProvider = core(registry).geoProvider

    fun getSessionInfoExtension(registry: PluginRegistry): SessionInfoExtension = core(registry).sessionInfoExtension

    fun renewSessionTransformer(registry: PluginRegistry): RenewSessionTransformers = core(registry).renewSessionTransformers
}
