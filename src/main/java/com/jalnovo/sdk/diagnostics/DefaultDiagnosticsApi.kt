/*
 * Fetches the Glimpse and QOE event-buffer extensions from the registry during construction and
 * keeps them as DustEventBuffer instances.
 */
package com.jalnovo.sdk.diagnostics

import com.jalnovo.sdk.internal.plugin.GlimpseEventBufferExtension
import com.jalnovo.sdk.internal.plugin.QOEEventBufferExtension
import com.jalnovo.sdk.internal.telemetry.DustEventBuffer
import com.jalnovo.sdk.plugin.ExtensionRegistry

import javax.inject.Inject

class DefaultDiagnosticsApi @Inject constructor(
    extensionRegistry: ExtensionRegistry,
) {
    /**
     * The cast throws ClassCastException at construction if the extension's instance is not a
     * DustEventBuffer.
     */
    private val glimpse = extensionRegistry
        .getExtension(GlimpseEventBufferExtension::class.java)
        .instance
        as DustEventBuffer
    private val qoe = extensionRegistry
        .getExtension(QOEEventBufferExtension::class.java)
        .instance
        as DustEventBuffer
}
