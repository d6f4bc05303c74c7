/*
 * Declares session upkeep. It covers clearing, Maybe reads of feature flags and of the local
 * session, offline fallback data, a server date saved as a string and a server time read as a
 * DateTime, session ids looked up and registered by access token, and setting or refreshing a
 * Session within a transaction.
 */
package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.OfflineFallbackData
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime

/** Keeps the session, its feature flags and the server's time up to date. */
interface SessionInfoUpdater {
    fun clear()

    fun getFeatureFlags(): Maybe<*>

    fun getLocalSession(): Maybe<*>

    fun getOfflineFallbackData(): OfflineFallbackData

    fun getServerTime(): DateTime?

    fun getSessionId(accessToken: String): String?

    fun registerSessionId(sessionId: String?, accessToken: String?)

    fun saveServerDate(serverDate: String?)

    fun setSession(transaction: ServiceTransaction, session: Session?, featureFlags: Map<String, Any>?, storeSession: Boolean)

    fun updateLocalSession(transaction: ServiceTransaction, accessToken: String): Single<Session>
}
