package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.plugin.Extension
import com.jalnovo.sdk.plugin.PluginRegistry
import okhttp3.OkHttpClient

/** What the SDK core gives its plugins: its instance id, HTTP client and new transactions. */
interface SdkCoreExtension : Extension {
    val sdkInstanceId: String
    val okHttpClient: OkHttpClient

    fun newTransaction(): ServiceTransaction
}

/** Takes what a plugin needs from the SDK core's extensions in the registry. */
class DefaultExtensionModule {
    fun configuration(registry: PluginRegistry): ConfigurationProvider =
        registry.getExtension(ConfigurationProviderExtension::class.java).instance

    fun getSdkInstanceId(registry: PluginRegistry): String = registry.getExtension(SdkCoreExtension::class.java).sdkInstanceId

    fun okHttpBuilderEdgeSdk(registry: PluginRegistry): OkHttpClient =
        registry.getExtension(SdkCoreExtension::class.java).okHttpClient

    fun serviceTransaction(registry: PluginRegistry): ServiceTransaction =
        registry.getExtension(SdkCoreExtension::class.java).newTransaction()
}
