package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider

import r80.a_2

/**
 * Takes the endpoint from telemetry.dustEventLink and the flag from telemetry.validateEvents, and
 * parses replies with the shared validation handler.
 */
class QoETelemetryClient @a_2 constructor(
    configurationProvider: ConfigurationProvider,
    converters: ConverterProvider
) : DefaultTelemetryClient(
    configurationProvider,
    converters,
    { Services -> Services.telemetry.dustEventLink },
    { Services -> Services.telemetry.validateEvents },
    createValidationResponseHandler(converters)
)
