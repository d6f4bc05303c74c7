/*
 * Declares an injectable TelemetryClient that keeps a configuration provider, a converter provider
 * and a separate stream-sample Converter as private fields.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider

import javax.inject.Inject

class StreamSampleTelemetryClient @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val converters: ConverterProvider,
    private val streamSampleConverter: Converter
) : TelemetryClient {

}
