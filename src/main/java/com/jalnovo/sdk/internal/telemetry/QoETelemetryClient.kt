/*
 * Configures DefaultTelemetryClient for QoE events: its link comes from
 * services.telemetry.dustEventLink, its validation flag from services.telemetry.validateEvents,
 * and responses are parsed by createValidationResponseHandler.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider

import javax.inject.Inject

class QoETelemetryClient @Inject constructor(
    configurationProvider: ConfigurationProvider,
    converters: ConverterProvider
) : DefaultTelemetryClient(
    configurationProvider,
    converters,
    { services -> services.telemetry.dustEventLink },
    { services -> services.telemetry.validateEvents },
    createValidationResponseHandler(converters)
)
