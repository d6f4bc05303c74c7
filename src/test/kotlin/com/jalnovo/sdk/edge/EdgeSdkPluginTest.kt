/*
 * Checks EdgeSdkPlugin.initialize against a hand-built PluginRegistry whose extensions are
 * dynamic-proxy stubs answering by method name. The SDK core extension supplies an instance id and
 * an OkHttpClient. The configuration and session token extensions hand out further stubs that
 * throw on any call, so initialize must not call into them. Afterwards the registry must hold an
 * EdgeSdkContainer whose EdgeSdk is the plugin's own, carries that id and client, and shares one
 * common headers provider with its middleware factory.
 */
package com.jalnovo.sdk.edge

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.plugin.ConfigurationProviderExtension
import com.jalnovo.sdk.internal.plugin.SdkCoreExtension
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.plugin.Extension
import com.jalnovo.sdk.plugin.PluginRegistry
import com.jalnovo.sdk.session.SessionTokenExtension
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EdgeSdkPluginTest {

    /**
     * Builds a proxy for interface T; every call, whatever its arguments, returns answer applied
     * to the method's name.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun initializeRegistersTheEdgeSdkBuiltFromTheRegistry() {
        val client = OkHttpClient()
        // error(it) throws with the called method's name, so any call on the configuration fails
        // the test and names the method.
        val configuration = proxy<ConfigurationProvider> { error(it) }
        val extensions = mapOf(
            SdkCoreExtension::class.java to proxy<SdkCoreExtension> {
                when (it) {
                    "getSdkInstanceId" -> "sdk-1"
                    "getOkHttpClient" -> client
                    else -> error(it)
                }
            },
            ConfigurationProviderExtension::class.java to proxy<ConfigurationProviderExtension> { configuration },
            SessionTokenExtension::class.java to proxy<SessionTokenExtension> {
                // Any method other than getAccessContextUpdater is answered with an
                // AccessTokenProvider stub.
                if (it == "getAccessContextUpdater") proxy<AccessContextUpdater> { error(it) } else proxy<AccessTokenProvider> { error(it) }
            }
        )
        val registered = mutableMapOf<Class<*>, Any?>()
        val registry = object : PluginRegistry {
            override fun <T> registerPluginApi(type: Class<T>, api: T) {
                registered[type] = api
            }

            override fun hasExtension(type: Class<*>) = type in extensions

            // getValue throws for a type not in the map; cast checks that the stub implements the
            // requested type.
            override fun <T : Extension> getExtension(type: Class<T>): T = type.cast(extensions.getValue(type))
        }

        val plugin = EdgeSdkPlugin()
        plugin.initialize(registry, null)

        // The container must be registered under the EdgeSdkContainer class itself.
        val edgeSdk = (registered[EdgeSdkContainer::class.java] as EdgeSdkContainer).edgeSdk
        assertSame(plugin.edgeEdgeSdkContainer.edgeSdk, edgeSdk)
        assertEquals("sdk-1", edgeSdk.sdkInstanceId)
        assertSame(client, edgeSdk.client.okHttpClient)
        assertSame(edgeSdk.commonHeadersProvider, edgeSdk.middlewareFactory.commonHeadersProvider)
    }
}
