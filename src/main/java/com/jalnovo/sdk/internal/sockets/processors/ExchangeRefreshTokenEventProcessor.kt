/*
 * Handles an off-device refresh-token message by exchanging the current access context's refresh
 * token, together with the token carried in the message, through the exchange manager. The outcome
 * is reported on the session API's off-device refresh stream. The chain reads the access context,
 * runs the exchange, drops its result and emits one event: a null exception on success, or an
 * exception on failure.
 */
package com.jalnovo.sdk.internal.sockets.processors

import android.annotation.SuppressLint
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.OffdeviceTokenRefreshMessageV2
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.internal.token.TokenExchangeManager
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.OffDeviceTokenRefreshedEvent
import com.jalnovo.sdk.session.SessionApi
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

internal class ExchangeRefreshTokenEventProcessor @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val accessContextProvider: AccessTokenProvider,
    private val tokenExchangeManager: TokenExchangeManager,
    private val extensionProvider: ExtensionInstanceProvider
) {

    @SuppressLint("CheckResult")
    fun process(message: MessageEnvelope) {
        val data = message.data
        // Null data throws IllegalStateException to the caller before any transaction or
        // subscription is created.
        checkNotNull(data) { "data is null" }

        val transaction = transactionProvider.get()
        // This is a hard cast, so a payload of any other type throws ClassCastException to the
        // caller.
        val offDeviceTokenRefreshEvent = data as OffdeviceTokenRefreshMessageV2
        val extension = extensionProvider.get(SessionApi::class.java)
        val sessionApi = extension as? DefaultSessionApi

        accessContextProvider.getAccessContext(transaction)
            .flatMap { accessContext ->
                tokenExchangeManager.exchangeOffDeviceRefreshToken(
                    transaction,
                    accessContext.refreshToken!!,
                    offDeviceTokenRefreshEvent.refreshToken
                )
            }
            .ignoreElement()
            .subscribe({
                // Success carries a null exception, so listeners tell success from failure by that
                // field alone.
                sessionApi?.onOffDeviceTokenRefreshed?.emit(
                    OffDeviceTokenRefreshedEvent(null)
                )
            }, { e ->
                val serviceException = e as? ServiceException ?: ServiceException.create(
                    999,
                    UUID.randomUUID(),
                    source = e
                )
                // Errors that are not a ServiceException, including a NullPointerException from a
                // null stored refresh token, are wrapped with code 999 and a fresh random UUID
                // before being emitted.
                sessionApi?.onOffDeviceTokenRefreshed?.emit(OffDeviceTokenRefreshedEvent(serviceException))
            })
    }
}
