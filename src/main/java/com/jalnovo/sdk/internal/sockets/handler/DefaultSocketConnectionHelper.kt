package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.AgeVerificationChangedEventBuilder
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.sockets.ErrorData
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.sockets.ReconnectData
import com.squareup.moshi.JsonReader
import io.reactivex.Single
import java.lang.reflect.Type
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.Pair
import okio.Buffer
import okio.ByteString
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import javax.inject.Inject

/**
 * DefaultSocketConnectionHelper is responsible for composing the WebSocket connection request and authentication message.
 *
 */
internal class DefaultSocketConnectionHelper @Inject constructor(
    private val secureHandler: EncryptedSocketConnectionEventHandler,
    private val defaultHandler: SocketConnectionEventHandler,
    private val configurationProvider: ConfigurationProvider,
    private val internalUrnTypeMappings: InternalUrnTypeMappings

) {
    /**
     * The result of the last merge. It is reused until the custom type count changes.
     */
    private var lastRetrievedTypes: Map<String, Type> = mapOf()

    /**
     * -1 can never equal a map size, so the first call always builds the merged map.
     */
    private var lastRetrievedCustomCount = -1

    private fun registeredTypes(): Map<String, Type> {
        // A replaced custom mapping that leaves the count unchanged reuses the old merge.
        if (lastRetrievedCustomCount == internalUrnTypeMappings.customTypesForDeserialization.size) {
            return lastRetrievedTypes
        }
        // Custom types are on the right of +, so a custom mapping replaces an internal one for the
        // same URN.
        val mergedTypes = internalUrnTypeMappings.internalTypesForDeserialization + internalUrnTypeMappings.customTypesForDeserialization
        configurationProvider
            .bootstrapConfiguration
            .eventEdgeClientSettings
        lastRetrievedTypes = mergedTypes + emptyMap()
        return lastRetrievedTypes
    }

    /**
     * Composes the authentication message to send once the connection to the server is established
     *
     * @param transaction Information about the current service transaction used to uniquely identify a set of service calls for a specific client, device, identity, etc.
     * @param message the last received incoming message from the server; on a secure connection its data
     * is passed on as the pairing server challenge.
     * @param secureConnection true if you want to make the connection with the server encrypted, false otherwise
     * @return the authentication message to send back to the server
     */
    fun composeAuthenticationMessage(
        transaction: ServiceTransaction,
        message: MessageEnvelope?,
        secureConnection: Boolean
    ): Single<Pair<String, String>> {
        // On a secure connection the challenge is passed only when the message data is a
        // PairingServerChallenge. Otherwise null is passed.
        return if (secureConnection) {
            secureHandler.composeAuthenticationMessageSingle(
                transaction,
                message?.data as? PairingServerChallenge
            )
        } else if (secureConnection) {
            throw NoWhenBranchMatchedException()
        } else {
            defaultHandler.composeAuthenticationMessageSingle(transaction, null)
        }
    }

    /**
     * Composes the http connection request used to establish the connection with the server
     *
     * @param transaction Information about the current service transaction used to uniquely identify a set of service calls for a specific client, device, identity, etc.
     * @param serverRegion the server region passed on to the connection handler
     * @param activeKey the active key passed on to the connection handler
     * @param secureConnection true for secure, false otherwise
     * @return the composed connection request
     */
    fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String,
        secureConnection: Boolean
    ): Single<Request> {
        return if (secureConnection) {
            secureHandler.composeConnectionSingle(transaction, serverRegion, activeKey)
        } else if (secureConnection) {
            throw NoWhenBranchMatchedException()
        } else {
            defaultHandler.composeConnectionSingle(transaction, serverRegion, activeKey)
        }
    }

    /**
     * Decrypts the byte string received from the server.
     *
     * @param message the incoming encrypted byte string received from the server
     * @return decrypted representation of the incoming message as a string
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Always decrypts with the secure handler, whatever the connection mode.
     */
    fun onMessage(message: ByteString): String? {
        return this.secureHandler.decryptMessage(message)
    }

    /**
     * Method used to encrypt the message string into a byte string to be ready to send
     * to the server for processing
     *
     * @param message the plain message to transform to be ready to send to the server
     * @param secureConnection true if you want to make the connection with the server encrypted, false otherwise
     * @return the encrypted message format ready to send to a server if secure, otherwise null
     */
    fun prepareSocketMessage(message: String, secureConnection: Boolean): ByteString? {
        // Returns null for unencrypted connections, so callers must handle null.
        return if (secureConnection) {
            this.secureHandler.encryptMessage(message)
        } else if (secureConnection) {
            throw NoWhenBranchMatchedException()
        } else {
            null
        }
    }

    /**
     * Converts the incoming json message to a [MessageEnvelope], deserializing its data
     * according to the message type.
     *
     * @param transaction Information about the current service transaction used to uniquely identify a set of service calls for a specific client, device, identity, etc.
     * @param json the json message received from the server
     * @throws InvalidStateException
     * @return the processed message
     */
    @Throws(InvalidStateException::class)
    fun processIncomingMessage(
        transaction: ServiceTransaction,
        json: String
    ): MessageEnvelope {
        // id falls back to a random UUID, and schemaUrl, source and type to empty strings, when
        // the message omits them.
        var id = UUID.randomUUID()
        var time = DateTime.now()
        var schemaUrl = ""
        var source = ""
        var type = ""
        var data: Any? = null

        var dataContentType: String? = null
        var subject: String? = null
        var dataContentEncoding: String? = null

        // use closes the reader even when parsing throws.
        JsonReader.of(Buffer().writeUtf8(json)).use {
            it?.apply {
                beginObject()
                while (hasNext()) {
                    val name = nextName()
                    // Fields with a JSON null value are skipped, so they keep the defaults above.
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                        continue
                    }
                    when (name) {
                        "specversion" -> {
                            nextString()
                        }
                        "schemaurl" -> {
                            schemaUrl = nextString()
                        }
                        "id" -> {
                            // UUID.fromString throws IllegalArgumentException for a malformed id.
                            id = UUID.fromString(nextString())
                        }
                        "source" -> {
                            source = nextString()
                        }
                        "type" -> {
                            type = nextString()
                        }
                        "time" -> {
                            time = DateTime.parse(
                                nextString(),
                                ISODateTimeFormat.dateTimeParser().withOffsetParsed()
                            )
                        }
                        "datacontenttype" -> {
                            dataContentType = nextString()
                        }
                        "datacontentencoding" -> {
                            dataContentEncoding = nextString()
                        }
                        "subject" -> {
                            subject = nextString()
                        }
                        "data" -> {
                            // data is kept as a generic JSON value because "type" may come after
                            // "data". It is converted once the whole object has been read.
                            data = readJsonValue()
                        }
                        else -> {
                            // Unknown fields are skipped and reported through the transaction with
                            // their name, so parsing continues.
                            skipValue()
                            transaction.debug(
                                this@DefaultSocketConnectionHelper,
                                "onMessage",
                                "unexpected field $name"
                            )
                        }
                    }
                }
                endObject()
            }
        }

        // A registered mapping takes precedence over the built-in cases below. apply returns the
        // non-null Type, so run executes only when no mapping exists.
        registeredTypes()[type]?.apply {
            data = data?.let { EdgeMoshi.fromJsonValue<Any>(it, this) }
        } ?: run {
            // A type that matches neither a mapping nor these cases keeps its raw JSON value as
            // data.
            when (type) {
                "urn:dss:event:edge:sdk:pairingServerChallenge" -> {
                    data = data?.let {
                        EdgeMoshi.fromJsonValue(it, PairingServerChallenge::class.java)
                    }
                }
                "urn:dss:event:edge:sdk:reconnect" -> {
                    data = data?.let {
                        EdgeMoshi.fromJsonValue(it, ReconnectData::class.java)
                    }
                }
                "urn:dss:transport:edge:event:unauthenticated" -> {
                    data = data?.let {
                        EdgeMoshi.fromJsonValue(it, ErrorData::class.java)
                    }
                }
                "urn:dss:event:age-verification:redeem:completed",
                "urn:dss:event:age-verification:redeem:errored",
                "urn:dss:event:age-verification:request:completed",
                "urn:dss:event:age-verification:request:errored" -> {
                    // The builder is finished with the transaction and the type URN. If conversion
                    // yields null, data becomes null.
                    data = data?.let {
                        EdgeMoshi.fromJsonValue<AgeVerificationChangedEventBuilder>(
                            it,
                            AgeVerificationChangedEventBuilder::class.java
                        )?.build(transaction, type)
                    }
                }
            }
        }

        return MessageEnvelope(
            id = id.toString(), type = type, source = source, data = data,
            schemaUrl = schemaUrl, time = time, dataContentType = dataContentType,
            subject = subject, dataContentEncoding = dataContentEncoding
        )
    }
}
