/*
 * Builds the connection request for an encrypted WebSocket in two stages. First it sends an HTTPS
 * pairing request with the app and device details, using the access token and the region. Then it
 * builds a GET request to the paired socket endpoint, carrying the pairing id and WebSocket
 * handshake headers. The PairingResponse from the first stage is kept in socketAuth and shared
 * with the challenge check, decryption and encryption. So composeConnectionSingle must succeed
 * before those can work, and a later pairing replaces the stored value.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.NetworkRequests
import com.jalvivik.core.networking.Request
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.SocketProtocol
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.noOpResponseHandler
import com.jalnovo.sdk.internal.service.responseTransformer
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.internal.sockets.MessageCrypto
import com.jalnovo.sdk.internal.sockets.error.PairingVerificationError
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.PairingRequest
import com.jalnovo.sdk.sockets.PairingRequestApplication
import com.jalnovo.sdk.sockets.PairingRequestDevice
import com.jalnovo.sdk.sockets.PairingResponse
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.sockets.PairingServerChallengeClientResponse
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.util.UUID
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import okio.ByteString
import unnamed.toSingle

class EncryptedSocketConnectionEventHandler(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationProvider: ConfigurationProvider,
    private val accessTokenProvider: AccessTokenProvider,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val converters: ConverterProvider,
    private val messageCrypto: MessageCrypto,
    private val renewSessionTransformers: RenewSessionTransformers
) : SocketConnectionEventHandler {

    /**
     * Null until a pairing request succeeds; each later successful pairing overwrites it.
     */
    private var socketAuth: PairingResponse? = null

    override fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String
    ): Single<Request> {
        // The access context supplies both the token for the URL template and the fallback region
        // used when serverRegion is null.
        return accessTokenProvider.getAccessContext(transaction)
            .flatMap { context ->
                val finalRegion = serverRegion ?: context.region
                // The two lambdas pick the pairing configuration and its region-to-endpoint
                // mapping, so the link depends on finalRegion.
                configurationProvider.getDynamicServiceLink(transaction, "error_no_region", finalRegion,
                    { connectionPairing },
                    { connectionPairing.client.extras.regionalEndpointMapping })
                    .flatMap { link ->
                        val pairingRequest =
                            PairingRequest(
                                "Felix",
                                PairingRequestApplication(
                                    bootstrapConfiguration.applicationId,
                                    bootstrapConfiguration.applicationName,
                                    bootstrapConfiguration.applicationVersion
                                ),
                                PairingRequestDevice(
                                    bootstrapConfiguration.device.manufacturer,
                                    bootstrapConfiguration.device.model,
                                    bootstrapConfiguration.device.os,
                                    bootstrapConfiguration.device.attributes.operatingSystemVersion
                                )
                            )
                        // The pairing request is serialized with the identity converter and sent
                        // as the request body.
                        val body = converters.moshiIdentityConverter.serialize(pairingRequest)

                        // The {accessToken} placeholder in the configured link is filled with the
                        // token from the access context.
                        val requestLink = link
                            .updateTemplates(mapOf("{accessToken}" to context.accessToken))
                            .toLinkBuilder()
                        // Pairing itself is a plain HTTPS request
                        if (requestLink.url().startsWith("wss://")) {
                            requestLink.setUrl(requestLink.url().replace("wss:", "https:"))
                        }
                        // The response goes through connectionPairingHandler, so only a 201 reply
                        // is parsed into a PairingResponse.
                        val request = NetworkRequests.createRequest(
                            requestLink.build(),
                            transaction.client,
                            responseTransformer(transaction, connectionPairingHandler(transaction)),
                            body
                        )
                        // The pairing result is then paired with finalRegion, so the second stage
                        // resolves the socket endpoint for the same region; the renew-session
                        // transformer wraps this whole pairing chain.
                        request.toSingle<PairingResponse>(transaction)
                    }
                    .flatMap { Single.just(Pair(it, finalRegion)) }
            }
            .compose(renewSessionTransformers.singleRenewSession(transaction))
            .flatMap { pairingAndRegion ->
                val response = pairingAndRegion.first
                // The result is stored before the socket link is resolved, so it stays set even if
                // the second stage fails.
                socketAuth = response
                // Same region as the pairing, but this resolves the paired-connection endpoint
                // mapping instead.
                configurationProvider.getDynamicServiceLink(transaction, "error_no_region", pairingAndRegion.second,
                    { socket },
                    { socket.client.extras.pairedConnectionEndpointMapping })
                    .map {
                        val linkBuilder = it.toLinkBuilder()
                        // The pairing id ties this socket connection to the pairing just made.
                        linkBuilder.queryParameters()["id"] = response.pairing.id
                        // The same scheme rewrite as for pairing, so the Host value below is read
                        // from an https URL.
                        if (linkBuilder.url().startsWith("wss://")) {
                            linkBuilder.setUrl(linkBuilder.url().replace("wss:", "https:"))
                        }
                        // If the URL can't be parsed, the Host header gets the literal
                        // "UnknownHost" instead of failing the chain.
                        val serverAddress: String = linkBuilder.url().toHttpUrlOrNull()?.host ?: "UnknownHost"

                        linkBuilder.apply {
                            headers {
                                // Handshake headers are set by hand; activeKey comes from the
                                // caller, and the protocol header requests the encrypted JSON
                                // format.
                                add(
                                    "Sec-Websocket-Key" to activeKey,
                                    "Host" to serverAddress,
                                    "Sec-WebSocket-Protocol" to SocketProtocol.ENCRYPTED_JSON.definition,
                                    "Accept" to "application/json",
                                    "Connection" to "upgrade",
                                    "Upgrade" to "websocket",
                                    "Sec-Websocket-Version" to "13"
                                )
                            }
                        }
                        // The response handler here does nothing, so the caller receives only the
                        // built upgrade Request.
                        NetworkRequests.createGetRequest(
                            linkBuilder.build(),
                            transaction.client,
                            responseTransformer(transaction, noOpResponseHandler(transaction))
                        )
                    }
            }
    }

    /**
     * Compose the pairing client challenge message, paired with the access token, once the server
     * challenge matches the pairing verification.
     */
    override fun composeAuthenticationMessageSingle(
        transaction: ServiceTransaction,
        challenge: PairingServerChallenge?
    ): Single<Pair<String, String>> {
        // There are three outcomes. A null challenge gives the "missing" error. No stored pairing,
        // no verification or a mismatch gives the "failed" error. Otherwise the client challenge
        // message is built.
        val response = if (challenge != null) {
            // A local copy, so the null check and the comparison see the same pairing.
            val socketAuth = this.socketAuth
            val verification = socketAuth?.pairing?.verification
            if (socketAuth == null || verification == null || verification != challenge.verification) {
                Single.error<Pair<String, String>>(PairingVerificationError("pairing.verification.failed"))
            } else {
                // The session and the access token are fetched together, and the zip emits them as
                // one pair.
                return sessionInfoProvider.get().getSession(transaction, false)
                    .zipWith(accessTokenProvider.getAccessToken(transaction))
                    .flatMap {
                        try {
                            // The envelope echoes the server's challengeCode, gets a fresh random
                            // id, and names the current session id in subject.
                            val message = EdgeMoshi.serialize(
                                MessageEnvelope(
                                    data = PairingServerChallengeClientResponse(challenge.challengeCode),
                                    id = UUID.randomUUID().toString(),
                                    type = "urn:dss:event:edge:sdk:pairingClientChallenge",
                                    schemaUrl = "https://schemas.example/schema-registry/blob/master/event/edge/1.0.0/sdk/pairing-client-challenge.oas2.yaml",
                                    source = bootstrapConfiguration.socketSource(),
                                    subject = "sessionId=${it.first.sessionId}"
                                ), MessageEnvelope::class.java
                            )
                            // First is the serialized envelope; second is the access token.
                            Single.just(Pair(message, it.second))
                        } catch (error: Throwable) {
                            // A serialization failure comes back as an error Single with the
                            // original throwable.
                            Single.error<Pair<String, String>>(error)
                        }
                    }
            }
        } else {
            Single.error<Pair<String, String>>(PairingVerificationError("pairing.verification.missing"))
        }
        return response
    }

    /**
     * Decrypt a message from the WebSocket.
     */
    fun decryptMessage(message: ByteString): String? {
        // A local copy, because socketAuth may be replaced by another pairing.
        val socketAuth = this.socketAuth
        if (socketAuth != null) {
            // The result may also be null if messageCrypto can't decrypt it.
            return messageCrypto.decryptMessage(socketAuth, message)
        }
        // Before pairing there is no key material, so nothing can be decrypted.
        return null
    }

    /**
     * Encrypt a message to be sent over the WebSocket.
     */
    fun encryptMessage(message: String): ByteString {
        val socketAuth = this.socketAuth
        if (socketAuth != null) {
            val encrypted = messageCrypto.encryptMessage(socketAuth, message)
            if (encrypted != null) {
                return encrypted
            }
        }
        // Thrown both when there is no pairing yet and when messageCrypto returns null.
        throw InvalidStateException.create(
            UUID.randomUUID(),
            "websocket.send.failure",
            "No PairingResponse for secure connection"
        )
    }

    /**
     * This handler claims only 201 responses; any other status is left to the other handlers in
     * responseTransformer.
     */
    private fun connectionPairingHandler(transaction: ServiceTransaction): ResponseHandler<PairingResponse> =
        object : ResponseHandler<PairingResponse> {
            override fun canHandle(response: Response): Boolean {
                return response.code == 201
            }

            override fun handle(response: Response): PairingResponse {
                // This repeats the canHandle check, so a direct call with another status fails
                // with the transaction id.
                if (response.code != 201) {
                    throw InvalidStateException(transaction.id)
                }
                // The body is decoded with the same identity converter used to serialize the
                // pairing request.
                return PairingResponseBodyHandler(converters.moshiIdentityConverter).invoke(response)
            }
        }
}
