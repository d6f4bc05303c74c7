package com.jalnovo.sdk.session

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.plugin.Extension
import io.reactivex.Single

/** The session's part of the SDK, as plugins see it. */
interface SessionInfoExtension : Extension {
    fun getSession(transaction: ServiceTransaction, allowOffline: Boolean): Single<Session>
}
