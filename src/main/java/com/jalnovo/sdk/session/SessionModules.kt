/*
 * Exposes the session token services that a plugin registers. Each module method looks up
 * SessionTokenExtension in the registry and returns one of its two services. The hand-written
 * factories call these methods.
 */
package com.jalnovo.sdk.session

import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.plugin.Extension
import com.jalnovo.sdk.plugin.PluginRegistry

/** The session's token services, as plugins get them. */
interface SessionTokenExtension : Extension {
    val accessContextUpdater: AccessContextUpdater
    val accessTokenProvider: AccessTokenProvider
}

class AccessContextUpdaterModule {
    /**
     * The extension is looked up again on every call; the module stores nothing.
     */
    fun accessContextUpdater(registry: PluginRegistry): AccessContextUpdater =
        registry.getExtension(SessionTokenExtension::class.java).accessContextUpdater
}

class AccessTokenProviderModule {
    fun accessTokenProvider(registry: PluginRegistry): AccessTokenProvider =
        registry.getExtension(SessionTokenExtension::class.java).accessTokenProvider
}
