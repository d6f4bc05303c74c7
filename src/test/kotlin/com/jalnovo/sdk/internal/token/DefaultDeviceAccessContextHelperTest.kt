/*
 * Checks how the device access context helper handles device grant failures. Repeated failures
 * raise an attempt count held in the session state, and an invalid grant leads to one reset before
 * the successful context is stored as logged out. The device manager takes one queued outcome per
 * call and logs whether the call was a get or a reset, so the order of calls can be asserted.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.device.BamtechServiceInfo
import com.jalnovo.sdk.internal.device.Clock
import com.jalnovo.sdk.internal.device.DeviceGrant
import com.jalnovo.sdk.internal.device.DeviceManager
import com.jalnovo.sdk.internal.device.GrantTokenPair
import com.jalnovo.sdk.internal.error.DefaultErrorManager_Factory
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.InternalSessionState
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.UnauthorizedException
import com.jalnovo.sdk.token.AccessContext
import com.jalvivik.core.logging.LogDispatcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultDeviceAccessContextHelperTest {

    private val transaction = ServiceTransaction(OkHttpClient())
    /**
     * Outcomes are taken in order, one per device manager call, and an empty queue makes
     * removeFirst throw.
     */
    private val grants = ArrayDeque<() -> GrantTokenPair>()
    private val calls = mutableListOf<String>()
    private val deviceManager = object : DeviceManager {
        override fun getDeviceGrant(transaction: ServiceTransaction, updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit) =
            grants.removeFirst().also { calls += "get" }.invoke()

        override fun resetDeviceGrant(transaction: ServiceTransaction, updaterAction: (BamtechServiceInfo, AccessContext?, Clock) -> Unit) =
            grants.removeFirst().also { calls += "reset" }.invoke()
    }
    /**
     * Holds the session state in memory, where the current state and the settable state are the
     * same field.
     */
    private val states = object : InternalSessionStateProvider {
        override val currentInternalSessionState get() = internalSessionState
        override var internalSessionState: InternalSessionState? = null
        override fun safeSetInternalSessionState(state: InternalSessionState) {
            internalSessionState = state
        }
        override fun watchInternalSessionState() = Observable.never<InternalSessionState>()
    }
    private val errorManager = DefaultErrorManager_Factory.newInstance(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationProvider::class.java)) { _, _, _ -> null } as ConfigurationProvider,
        { LogDispatcher() },
        PublishSubject.create<Any>()
    )
    private val helper = DefaultDeviceAccessContextHelper(deviceManager, states, errorManager)
    private val context = AccessContext("token-1")

    /**
     * Builds an outcome that throws a ServiceException carrying one error with the given code.
     */
    private fun fail(code: String): () -> GrantTokenPair = { throw ServiceException(transaction.id, listOf(ServiceError(code, "expired-token"))) }

    @Test
    fun failuresCountUpAndAnExpiredGrantIsResetOnce() {
        grants += fail("other")
        grants += fail("other")
        repeat(2) {
            // Each ordinary failure surfaces as UnauthorizedException.
            val error = helper.getOrCreateDeviceContext(transaction).test().errors().single()
            assertTrue(error is UnauthorizedException)
        }
        // Two failures leave a Failed state with 2 attempts and no reset.
        assertEquals(2, (states.internalSessionState as InternalSessionState.Failed).attempts)
        assertEquals(listOf("get", "get"), calls)

        grants += fail("invalid_grant")
        grants += { GrantTokenPair(DeviceGrant("grant"), context) }
        // The invalid_grant failure is followed by a reset, and that reset yields the grant and
        // context.
        val result = helper.getOrCreateDeviceContext(transaction).blockingGet()
        assertEquals(context, result.value)
        // Only one reset follows the third get.
        assertEquals(listOf("get", "get", "get", "reset"), calls)
        // Success stores a LoggedOut state that holds the new context.
        assertEquals(InternalSessionState.LoggedOut(context), states.internalSessionState)
    }
}
