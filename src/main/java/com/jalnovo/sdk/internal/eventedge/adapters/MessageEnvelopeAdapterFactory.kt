package com.jalnovo.sdk.internal.eventedge.adapters

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Reads and writes [MessageEnvelope]s with [EdgeEnvelopeAdapter], which types their data by urn. */
internal class MessageEnvelopeAdapterFactory(
    private val configurationProvider: ConfigurationProvider,
    private val internalUrnTypeMappings: InternalUrnTypeMappings
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && Types.getRawType(type) == MessageEnvelope::class.java) {
            EdgeEnvelopeAdapter(moshi, configurationProvider.bootstrapConfiguration, internalUrnTypeMappings)
        } else {
            null
        }
}

/** The envelope's JSON keys, in the order its options list them. */
@Suppress("EnumEntryName")
internal enum class fieldNames {
    data, id, type, schemaurl, source, time, datacontenttype, datacontentencoding, subject
}
