/*
 * Applies the state carried by a GraphQL SDK extension in a fixed order: device grant, access
 * context, session, server date and finally session id registration. Every method is synchronized
 * on the handler instance, so concurrent responses apply their extensions one at a time.
 * handleExtension calls the other synchronized methods while holding the same reentrant lock.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.content.GraphQlSDKExtension
import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.device.DeviceGrant
import com.jalnovo.sdk.internal.device.saveDeviceGrant
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.token.AccessContext
import javax.inject.Inject

// Stores the grant, token, session and server date carried in a GraphQL SDK extension.
internal class GraphQlSDKExtensionHandler @Inject constructor(
    private val storage: Storage,
    private val sessionInfoUpdater: SessionInfoUpdater
) {

    @Synchronized
    fun handleExtension(
        transaction: ServiceTransaction,
        sdkExtension: GraphQlSDKExtension?,
        region: String?,
        updaterAction: (transaction: ServiceTransaction, accessToken: GraphQlToken, region: String?) -> AccessContext?,
        date: String? = null
    ) {
        storeDeviceGrant(sdkExtension)
        storeAccessContext(transaction, sdkExtension, region, updaterAction)
        storeSession(transaction, sdkExtension)
        storeServerDate(date)
        // Registration runs last and receives nulls when the extension, its session or its token
        // is missing.
        sessionInfoUpdater.registerSessionId(
            sdkExtension?.session?.sessionId,
            sdkExtension?.token?.accessToken
        )
    }

    /**
     * Calls updaterAction only when the extension carries a token. It returns that call's result,
     * or null otherwise.
     */
    @Synchronized
    fun storeAccessContext(
        transaction: ServiceTransaction,
        sdkExtension: GraphQlSDKExtension?,
        region: String?,
        updaterAction: (transaction: ServiceTransaction, accessToken: GraphQlToken, region: String?) -> AccessContext?
    ): AccessContext? = sdkExtension?.token?.let { updaterAction(transaction, it, region) }

    /**
     * Saves the device grant to storage when one is present and returns it, or returns null.
     */
    @Synchronized
    fun storeDeviceGrant(sdkExtension: GraphQlSDKExtension?): DeviceGrant? =
        sdkExtension
            ?.grant
            ?.device
            ?.also { saveDeviceGrant(storage, it) }

    @Synchronized
    fun storeServerDate(serverDate: String?) {
        sessionInfoUpdater.saveServerDate(serverDate)
    }

    @Synchronized
    fun storeSession(transaction: ServiceTransaction, sdkExtension: GraphQlSDKExtension?) {
        // Whether a token arrived is passed to the session updater. When the extension has no
        // session, nothing is stored.
        val containsToken = sdkExtension?.token != null
        sdkExtension?.session?.let { session ->
            sessionInfoUpdater.setSession(transaction, session, sdkExtension.featureFlags, containsToken)
        }
    }
}
