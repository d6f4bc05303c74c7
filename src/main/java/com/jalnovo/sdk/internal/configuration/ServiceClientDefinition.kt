package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link

/** Extras of a service's client; each client type has its own. */
interface ClientExtras

/** A service's client: its endpoints, extras and the headers set on every link it gives. */
interface ServiceClientDefinition {
    val baseUrl: String
    val endpoints: Map<String, Link>
    val extras: ClientExtras
    var headers: Map<String, String>

    fun containsKey(key: String): Boolean = endpoints.containsKey(key)

    /** The endpoint under [key], carrying the client's headers. */
    fun getLink(key: String): Link {
        val link = endpoints[key] ?: throw NoSuchElementException("No endpoint '$key'")
        return link.copy(headers = link.headers + headers)
    }
}

/** A service of the configuration: its client and extras. */
interface ServiceConfiguration {
    val client: ServiceClientDefinition
}

class NullServiceExtras

class ContentExtras

class ContentClientExtras : ClientExtras

enum class ConfigurationHostName { DEV, STAGING, RELEASE }

enum class PlaylistType { COMPLETE, SLIDE }

class PlaybackSessionConfiguration

class WidevineSecurityRequirements
