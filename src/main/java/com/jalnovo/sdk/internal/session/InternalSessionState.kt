package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.internal.device.BamtechServiceInfo
import com.jalnovo.sdk.internal.device.Clock
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Observable
import org.joda.time.DateTime

/** Where the SDK's session stands. */
sealed class InternalSessionState {
    /** The access context of this state, if it has one. */
    open val accessContext: AccessContext? get() = null

    /** Getting a device context failed [attempts] times in a row, the last time at [time]. */
    data class Failed(
        val exception: ServiceException,
        val attempts: Int = 1,
        val time: DateTime = DateTime.now()
    ) : InternalSessionState()

    /** The device has an access context but no account is logged in. */
    data class LoggedOut(override val accessContext: AccessContext) : InternalSessionState()
}

/** Holds the session state and changes it safely. */
interface InternalSessionStateProvider {
    val currentInternalSessionState: InternalSessionState?
    var internalSessionState: InternalSessionState?

    fun safeSetInternalSessionState(state: InternalSessionState)

    /** The session state now and each later change. */
    fun watchInternalSessionState(): Observable<InternalSessionState>

    /** Sets the logged-out state for an access context a service handed out. */
    fun safeSetInternalSessionState(serviceInfo: BamtechServiceInfo, accessContext: AccessContext?, clock: Clock) {
        accessContext?.let { safeSetInternalSessionState(InternalSessionState.LoggedOut(it)) }
    }
}
