/*
 * Builds the Converter for edge messages by copying the shared Moshi from ConverterProvider,
 * adding adapters for open-ended enums, data pairs and message envelopes, and wrapping the result
 * in a new MoshiConverter on each call.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.adapters.MessageEnvelopeAdapterFactory
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.moshi.OpenEndedEnumAdapterFactory
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.internal.telemetry.dust.DataPairAdapter
import com.squareup.moshi.Moshi

internal class EdgeConverterModule {

    fun edgeConverter(
        converterProvider: ConverterProvider,
        configurationProvider: ConfigurationProvider,
        internalUrnTypeMappings: InternalUrnTypeMappings
    ): Converter {
        // The cast throws ClassCastException if the identity converter is not a MoshiConverter,
        // and newBuilder leaves the shared Moshi unchanged.
        val moshi = (converterProvider.moshiIdentityConverter as MoshiConverter).moshi
            .newBuilder()
            .add(OpenEndedEnumAdapterFactory())
            .add(DataPairAdapter())
            .add(MessageEnvelopeAdapterFactory(configurationProvider, internalUrnTypeMappings))
            .build()
        return MoshiConverter(moshi)
    }
}
