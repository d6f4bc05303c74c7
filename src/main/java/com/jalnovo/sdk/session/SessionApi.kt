package com.jalnovo.sdk.session

import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.plugin.Extension
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

/** The SDK's public session API: the events of the session's changes. */
interface SessionApi : Extension {
    val onSessionChanged: EventEmitter<SessionChangedEvent>
    val onFeatureFlagsChanged: EventEmitter<FeatureFlagsChangedEvent>
    val onAgeVerificationChanged: EventEmitter<AgeVerificationChangedEvent>
    val onOffDeviceTokenRefreshed: EventEmitter<OffDeviceTokenRefreshedEvent>
}

class DefaultSessionApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val accessTokenProvider: AccessTokenProvider
) : SessionApi {
    override val onSessionChanged = RawEmitter<SessionChangedEvent>()
    override val onFeatureFlagsChanged = RawEmitter<FeatureFlagsChangedEvent>()
    override val onAgeVerificationChanged = RawEmitter<AgeVerificationChangedEvent>()
    override val onOffDeviceTokenRefreshed = RawEmitter<OffDeviceTokenRefreshedEvent>()

    /** Gets a fresh access context for the session. */
    fun reauthorize(): Completable = accessTokenProvider.getAccessContext(transactionProvider.get()).ignoreElement()
}

data class SessionChangedEvent(val oldSession: Session?, val newSession: Session?)

data class FeatureFlagsChangedEvent(val oldFlags: Map<String, Any>?, val newFlags: Map<String, Any>?)

/** The end of a token refresh another device started; [exception] is null on success. */
data class OffDeviceTokenRefreshedEvent(val exception: Throwable?)
