package com.jalnovo.sdk.internal.eventedge.configuration.httpenvelope

import com.jalnovo.sdk.internal.configuration.ClientExtras
import com.jalnovo.sdk.internal.configuration.ServiceClientDefinition
import com.jalnovo.sdk.internal.configuration.ServiceConfiguration
import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

/** The HTTP envelope service of the configuration: the links events are polled and sent through. */
@JsonClass(generateAdapter = true)
data class HttpEnvelopeConfiguration(
    override val client: HttpEnvelopeClientDefinition = HttpEnvelopeClientDefinition()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class HttpEnvelopeClientDefinition(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = emptyMap(),
    override val extras: HttpEnvelopeClientExtras = HttpEnvelopeClientExtras(),
    @Transient override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition {
    val pollLink: Link get() = getLink("poll")
    val sendLink: Link get() = getLink("send")
}

/** Whether the HTTP fallback polls the edge for events. */
@JsonClass(generateAdapter = true)
data class HttpEnvelopeClientExtras(val pollingEnabled: Boolean = true) : ClientExtras
