/*
 * Obtains a device grant and an access context through GraphQL. When storage has no saved grant,
 * the device is registered; otherwise the saved grant's assertion is exchanged for a token. Each
 * response's SDK extension is passed to the extension handler. The handler gets a callback that
 * turns a token into an AccessContext and passes it to the caller's updaterAction, along with the
 * response's region and date and a clock reading the current time. resetDeviceGrant clears the
 * stored grant and runs the same lookup again, and it logs both the reset and any failure.
 */
package com.jalnovo.sdk.internal.device

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.graphql.GraphQlSDKExtensionHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.token.AccessContext
import org.joda.time.DateTime

internal class DefaultDeviceManager(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val storage: Storage,
    private val graphQlDeviceManager: GraphQlDeviceManager,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler
) : DeviceManager {

    /**
     * The stored grant alone chooses the path: with none saved, the device is registered; with one
     * saved, it is exchanged and reused.
     */
    @Throws(InvalidStateException::class)
    override fun getDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair {
        val savedGrant: DeviceGrant? = storage.getExistingDeviceGrant()
        return if (savedGrant == null) {
            graphQLRegisterDevice(transaction, updaterAction)
        } else {
            graphQLExchangeExistingDeviceGrant(transaction, savedGrant, updaterAction)
        }
    }

    internal fun graphQLExchangeExistingDeviceGrant(
        transaction: ServiceTransaction,
        deviceGrant: DeviceGrant,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair {
        transaction.debug(this, "SavedDeviceGrantFound")

        // The exchange sends the bootstrap API key and the saved grant's assertion, and the
        // response also carries the service region and date.
        val exchangeDeviceGrantForAccessTokenResponse =
            graphQlDeviceManager.exchangeDeviceGrantForAccessToken(
                transaction = transaction,
                apiKey = bootstrapConfiguration.apiKey,
                assertion = deviceGrant.assertion
            )

        // The extension is handled before the result is built, so updaterAction has already run
        // with the response's region and date whenever the handler invokes the callback.
        gqlSDKExtensionHandler.handleExtension(
            transaction = transaction,
            sdkExtension = exchangeDeviceGrantForAccessTokenResponse.response.extensions.sdk,
            region = exchangeDeviceGrantForAccessTokenResponse.region,
            updaterAction = updaterAction.forHandler(exchangeDeviceGrantForAccessTokenResponse.date),
            date = exchangeDeviceGrantForAccessTokenResponse.date
        )

        // The saved grant is returned as it was. accessContext is null when the response has no
        // SDK extension or no token.
        return GrantTokenPair(
            deviceGrant = deviceGrant,
            accessContext = exchangeDeviceGrantForAccessTokenResponse.response.extensions.sdk?.token
                ?.toAccessContext(exchangeDeviceGrantForAccessTokenResponse.region)
        )
    }

    @Throws(InvalidStateException::class)
    internal fun graphQLRegisterDevice(
        transaction: ServiceTransaction,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair {
        val registerDeviceResponse = graphQlDeviceManager.registerDevice(
            transaction = transaction,
            apiKey = bootstrapConfiguration.apiKey
        )

        // The registration response must carry an SDK extension with a device grant. If the
        // extension, the grant or the device is null, the handler is skipped and an
        // InvalidStateException with code "device.grant.not.returned" is thrown.
        return registerDeviceResponse.response.extensions.sdk
            ?.grant?.device?.let { deviceGrant ->
                gqlSDKExtensionHandler.handleExtension(
                    transaction = transaction,
                    sdkExtension = registerDeviceResponse.response.extensions.sdk,
                    region = registerDeviceResponse.region,
                    updaterAction = updaterAction.forHandler(registerDeviceResponse.date),
                    date = registerDeviceResponse.date
                )

                // The newly issued grant is returned, together with an access context built from
                // the token and region; the context is null if no token came back.
                GrantTokenPair(
                    deviceGrant = deviceGrant,
                    accessContext = registerDeviceResponse.response.extensions.sdk?.token
                        ?.toAccessContext(registerDeviceResponse.region)
                )
            } ?: throw InvalidStateException.create(
            transactionId = transaction.id,
            code = "device.grant.not.returned",
            message = "The service did not return a device grant"
        )
    }

    @Throws(InvalidStateException::class)
    override fun resetDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit
    ): GrantTokenPair {
        return try {
            transaction.logDust(
                DEVICE_RESET,
                "urn:bamtech:dust:bamsdk:event:sdk",
                LogLevel.INFO
            )

            // The saved grant is cleared first, so the getDeviceGrant call that follows reads
            // storage again and chooses its path from what remains.
            storage.clearDeviceGrant()

            getDeviceGrant(transaction, updaterAction)
        } catch (throwable: Throwable) {
            transaction.logDust(
                DEVICE_RESET,
                "urn:bamtech:dust:bamsdk:error:sdk",
                mapOf("error" to throwable),
                LogLevel.ERROR
            )
            throw throwable
        }
    }

    /** The handler's token callback: makes the access context and hands it on with the service's region and date. */
    private fun ((BamtechServiceInfo, AccessContext?, Clock) -> Unit).forHandler(date: String?) =
        { _: ServiceTransaction, token: GraphQlToken, region: String? ->
            token.toAccessContext(region).also { this(BamtechServiceInfo(region, date), it, Clock { DateTime.now() }) }
        }
}
