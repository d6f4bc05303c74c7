/*
 * Implements DrmProvider with an injected DRM client and access token provider. Kotlin class
 * delegation forwards every NetworkConfigurationProvider member to the injected provider. Each
 * instance also holds a map keyed by UUID.
 */
package com.jalnovo.sdk.media.drm

import com.jalnovo.sdk.internal.configuration.NetworkConfigurationProvider
import com.jalnovo.sdk.internal.media.SilkDrmClient
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import java.util.UUID
import javax.inject.Inject

internal class DefaultSilkDrmProvider @Inject constructor(
    provider: NetworkConfigurationProvider,
    private val client: SilkDrmClient,
    private val accessTokenProvider: AccessTokenProvider
) : DrmProvider, NetworkConfigurationProvider by provider {
    private val requestTimerMap = mutableMapOf<UUID, Any>()

    companion object
}
