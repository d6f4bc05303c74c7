package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.plugin.Extension

/** The event buffer of the Glimpse analytics events. */
interface GlimpseEventBufferExtension : Extension {
    val instance: EventBuffer
}

/** The event buffer of the QoE events. */
interface QOEEventBufferExtension : Extension {
    val instance: EventBuffer
}

/** The configuration provider, as plugins get it. */
interface ConfigurationProviderExtension : Extension {
    val instance: ConfigurationProvider
}
