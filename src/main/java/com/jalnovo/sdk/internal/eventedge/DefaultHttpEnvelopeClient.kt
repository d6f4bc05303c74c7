/*
 * Sends event-edge polls and envelope sends over HTTP. Each method first resolves the
 * transaction's httpEnvelope service configuration, then fills that configuration's link templates
 * from the token map and builds a request through NetworkRequests. The resulting Single then
 * passes through the session-renew transformer. Poll responses are accepted only with status 200
 * and are read with eventEdgeConverter. Send responses are read with the Moshi identity converter,
 * and any unsuccessful status becomes a ServiceException.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalvivik.core.networking.NetworkRequests
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.deserializeError
import com.jalnovo.sdk.internal.service.responseTransformer
import com.jalnovo.sdk.internal.telemetry.dust.Dust.Events
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.RenewSessionTransformers

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.Response

import javax.inject.Inject

import unnamed.toSingle

internal class DefaultHttpEnvelopeClient @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    converterProvider: ConverterProvider,
    private val eventEdgeConverter: Converter,
    private val renewSessionTransformers: RenewSessionTransformers
) : HttpEnvelopeClient {

    /**
     * The constructor parameter is kept as a field because request serialization and both response
     * paths read moshiIdentityConverter from it after construction.
     */
    private val converterProvider = converterProvider

    override fun poll(
        transaction: ServiceTransaction,
        pollRequest: PollRequest,
        tokenMap: Map<String, String>
    ): Single<PollResponse> {
        // Links are built inside flatMap, so the templates always come from the configuration
        // resolved for this transaction rather than a cached one.
        return configurationProvider.getServiceConfiguration(transaction) {
            it.httpEnvelope
        }.flatMap { configuration ->
            val link = configuration.client.pollLink.updateTemplates(tokenMap)
            // The poll request body is serialized with the Moshi identity converter, while the
            // response is read with eventEdgeConverter in pollResponseHandler, so the two
            // directions can use different formats.
            val request = NetworkRequests.createRequest(
                link,
                transaction.client,
                responseTransformer(transaction, pollResponseHandler(transaction)),
                converterProvider.moshiIdentityConverter.serialize(pollRequest)
            )
            // Failures reach the subscriber after the session-renew transformer.
            request.toSingle<PollResponse>(transaction, Events.EDGE_HTTP_POLL)
        }.compose(renewSessionTransformers.singleRenewSession(transaction))
    }

    override fun send(
        transaction: ServiceTransaction,
        json: String,
        isFresh: Boolean,
        tokenMap: Map<String, String>
    ): Single<HttpEnvelopeResponse> {
        // The send link gets the caller's tokens plus {condition}. Because the added map is on the
        // right of +, it overrides any {condition} already in tokenMap. For example, isFresh false
        // yields stale.
        return configurationProvider.getServiceConfiguration(transaction) {
            it.httpEnvelope
        }.flatMap { configuration ->
            val link = configuration.client.sendLink.updateTemplates(
                tokenMap + mapOf(
                    "{condition}" to (if (isFresh) "fresh" else "stale")
                )
            )
            val request = NetworkRequests.createRequest(
                link,
                transaction.client,
                responseTransformer(transaction, sendResponseHandler(transaction)),
                json
            )
            // The call is created separately from asSingle so the same instance can be cancelled
            // on dispose.
            val call = NetworkRequests.newCall(request)
            NetworkRequests.asSingle(request, call)
                // Disposing the subscription cancels the underlying HTTP call.
                .doOnDispose { call.cancel() }
                .subscribeOn(Schedulers.io())
                .map { response -> response.body as HttpEnvelopeResponse }
        }.compose(renewSessionTransformers.singleRenewSession(transaction))
    }

    private fun pollResponseHandler(
        transaction: ServiceTransaction
    ): ResponseHandler<PollResponse> {
        return object : ResponseHandler<PollResponse> {
            /**
             * Only status 200 is accepted here. Any other code, including other 2xx codes, is left
             * to whatever other handling the transformer applies.
             */
            override fun canHandle(response: Response): Boolean {
                return response.code == 200
            }

            /**
             * The status is checked again, so a non-200 response that still reaches this method
             * fails with the transaction id. The body is closed by use once deserialized.
             */
            override fun handle(response: Response): PollResponse {
                if (response.code != 200) {
                    throw InvalidStateException(transaction.id)
                }
                return response.body!!.use { body ->
                    eventEdgeConverter.deserialize(body.source(), PollResponse::class.java)
                }
            }
        }
    }

    private fun sendResponseHandler(
        transaction: ServiceTransaction
    ): ResponseHandler<HttpEnvelopeResponse> {
        return object : ResponseHandler<HttpEnvelopeResponse> {
            override fun canHandle(response: Response): Boolean {
                // Every response is accepted, so non-2xx answers reach handle and become a
                // ServiceException.
                return true
            }

            /**
             * A successful status is deserialized into HttpEnvelopeResponse, and the body is
             * closed afterwards.
             */
            override fun handle(response: Response): HttpEnvelopeResponse {
                if (response.isSuccessful) {
                    return response.body!!.use { body ->
                        converterProvider.moshiIdentityConverter.deserialize(body.source(), HttpEnvelopeResponse::class.java)
                    }
                } else {
                    if (response.isSuccessful) {
                        throw NoWhenBranchMatchedException()
                    }
                    // peekBody copies at most 524288 bytes without consuming the body, so the raw
                    // text is still available for the fallback after deserializeError reads the
                    // response.
                    val bodyInfo = (response.peekBody(524288L))
                    val serviceError = deserializeError(converterProvider.moshiIdentityConverter, response)
                    // Structured errors win only when present and non-empty. For example, a 500
                    // whose error list is empty falls back to one ServiceError with code error and
                    // the peeked body as text.
                    throw if (serviceError != null && !serviceError.errors.isNullOrEmpty()) {
                        ServiceException.create(
                            response.code,
                            transaction.id,
                            serviceError.errors
                        )
                    } else {
                        // Without structured errors, the raw body becomes the error entity.
                        ServiceException.create(
                            response.code,
                            transaction.id,
                            listOf(
                                ServiceError("error", bodyInfo.string())
                            )
                        )
                    }
                }
            }
        }
    }
}
