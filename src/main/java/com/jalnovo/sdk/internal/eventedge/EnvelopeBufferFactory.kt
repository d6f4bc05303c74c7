/*
 * Builds one DefaultEnvelopeBuffer per call by passing the injected shared dependencies together
 * with the caller's session id and buffer configuration.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeBufferConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import javax.inject.Inject
import javax.inject.Provider

internal class EnvelopeBufferFactory @Inject constructor(
        private val configurationProvider: ConfigurationProvider,
        private val transactionProvider: Provider<ServiceTransaction>,
        private val client: HttpEnvelopeClient,
        private val accessTokenProvider: AccessTokenProvider,
        private val sessionReferenceTable: SessionReferenceTable,
        private val statusTransformer: EnvelopeStatusTransformer
) {
    /**
     * Nothing is cached, so two calls with the same session id yield two distinct buffers that
     * share the same injected collaborators.
     */
    fun create(sessionId: String, bufferConfiguration: EnvelopeBufferConfiguration): EnvelopeBuffer =
            DefaultEnvelopeBuffer(configurationProvider, transactionProvider, client, accessTokenProvider, sessionReferenceTable, statusTransformer, sessionId, bufferConfiguration)
}
