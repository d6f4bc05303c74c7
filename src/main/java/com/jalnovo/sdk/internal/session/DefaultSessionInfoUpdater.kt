/*
 * Keeps the SDK's cached session, feature flags and server clock in step with storage, and tells
 * SessionApi listeners when the session or flags change. updateLocalSession fetches the active
 * session over GraphQL and hands it to setSession and saveServerDate. setSession reads the
 * previous stored data first, writes or clears storage, then emits change events. Each event
 * emission runs blocking under a one-second timeout. A separate in-memory list maps access tokens
 * to session ids, keeps at most ten pairs and drops the oldest first.
 */
package com.jalnovo.sdk.internal.session

import com.jalvivik.core.logging.LogDispatcher
import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.orchestration.common.ActiveSessionResultWrapper
import com.jalnovo.sdk.orchestration.common.ServerDate
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.orchestration.common.SessionRequest
import com.jalnovo.sdk.orchestration.common.SessionRequestVariables
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.serverdate.ServerDateStorage
import com.jalnovo.sdk.session.CachedSessionData
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.FeatureFlagsChangedEvent
import com.jalnovo.sdk.session.OfflineFallbackData
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.session.SessionChangedEvent
import com.jalnovo.sdk.session.SessionInfoStorage
import com.jalnovo.sdk.session.parseServerDateToISO
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.joda.time.DateTime
import javax.inject.Inject

class DefaultSessionInfoUpdater @Inject constructor(
    private val graphManager: GraphQlManagerBlocking,
    private val sessionStorage: SessionInfoStorage,
    private val serverDateStorage: ServerDateStorage,
    private val extensionProvider: ExtensionInstanceProvider,
    private val monotonicTimestampProvider: MonotonicTimestampProvider
) : SessionInfoUpdater {

    /**
     * Pairs are stored as (accessToken, sessionId) in insertion order, so index 0 is always the
     * oldest pair. Tokens are not deduplicated, and getSessionId returns the earliest matching
     * pair.
     */
    private val tokenSessionIdPairs = mutableListOf<Pair<String, String>>()

    /**
     * The as? cast gives null for any SessionApi other than DefaultSessionApi, so only that
     * implementation receives flag events.
     */
    private fun emitFeatureFlagChangeEventBlocking(
        oldFlags: Map<String, Any>?,
        newFlags: Map<String, Any>?
    ) {
        // SessionApi may not be available; in that case no event is emitted.
        extensionProvider.get(SessionApi::class.java)
            ?.let { it as? DefaultSessionApi }
            ?.onFeatureFlagsChanged
            ?.emit(FeatureFlagsChangedEvent(oldFlags, newFlags))
    }

    private fun emitFeatureFlagsChangeEvent(
        oldFlags: Map<String, Any>?,
        newFlags: Map<String, Any>?
    ): Completable {
        return Completable
            .fromAction {
                emitFeatureFlagChangeEventBlocking(oldFlags, newFlags)
            }
            .timeout(1, TimeUnit.SECONDS, Schedulers.computation())
            .onErrorResumeNext {
                Completable.error(
                    TimeoutException("Feature flags change event emission did not complete within one second. Please verify your FeatureFlagsChangedEvent listener is working correctly. ")
                )
            }
    }

    private fun emitSessionInfoChangeEvent(
        oldInfo: Session?,
        newInfo: Session?
    ): Maybe<*> {
        // The timeout covers both the listener call and the following emission of newInfo, which
        // completes empty when newInfo is null.
        return Completable
            .fromAction {
                emitSessionInfoChangeEventBlocking(oldInfo, newInfo)
            }
            .andThen(newInfo.toMaybe())
            .timeout(1, TimeUnit.SECONDS, Schedulers.computation())
            .onErrorResumeNext(
                Maybe.error(
                    TimeoutException("Session info change event emission did not complete within one second. Please verify your SessionInfoChangedEvent listener is working correctly. ")
                )
            )
    }

    private fun emitSessionInfoChangeEventBlocking(oldInfo: Session?, newInfo: Session?) {
        // Equal sessions, including two nulls, produce no event, so writing an unchanged session
        // stays silent.
        if (newInfo != oldInfo) {
            // SessionApi may not be available; in that case no event is emitted.
            extensionProvider.get(SessionApi::class.java)
                ?.let { it as? DefaultSessionApi }
                ?.onSessionChanged
                ?.emit(SessionChangedEvent(oldSession = oldInfo, newSession = newInfo))
        }
    }

    private fun Session?.toMaybe(): Maybe<Session> {
        return when (this) {
            null -> Maybe.empty()
            else -> Maybe.just(this)
        }
    }

    /**
     * Storage is cleared before the event fires, so listeners that read storage already see it
     * empty. onErrorComplete swallows emission failures, so clear does not throw because of a
     * listener.
     */
    override fun clear() {
        val storedData = sessionStorage.load()

        if (storedData != null) {
            sessionStorage.clearSession()
            emitSessionInfoChangeEvent(storedData.session, null).ignoreElement().onErrorComplete().blockingAwait()
        }
    }

    override fun getFeatureFlags(): Maybe<*> {
        val localSessionData = sessionStorage.load()

        return localSessionData
            ?.featureFlags
            ?.let { Maybe.just(it) }
            ?: Maybe.empty<Any>()
    }

    override fun getLocalSession(): Maybe<*> {
        val localSessionData = sessionStorage.load()

        return localSessionData
            ?.session
            .toMaybe()
    }

    override fun getOfflineFallbackData(): OfflineFallbackData {
        return sessionStorage.offlineFallbackData
    }

    /**
     * The cached date is advanced by the monotonic time elapsed since it was fetched, and
     * DateTime.plus treats that as milliseconds. For example, a date of 10:00:00 fetched at
     * timestamp 5000, read when the timestamp is 8000, gives 10:00:03. The result is null when no
     * date has been saved.
     */
    override fun getServerTime(): DateTime? {
        val cachedServerDate = serverDateStorage.load()
        val currentMonotonicTimestamp = monotonicTimestampProvider.timestamp

        return cachedServerDate?.date?.plus(
            currentMonotonicTimestamp - cachedServerDate.dateFetchedMonotonicTimestamp
        )
    }

    override fun getSessionId(accessToken: String): String? {
        return tokenSessionIdPairs.find { it.first == accessToken }?.second
    }

    /**
     * The call is ignored unless both values are present. With ten pairs already held, the oldest
     * is removed before the new one is added, so the size stays at ten.
     */
    override fun registerSessionId(sessionId: String?, accessToken: String?) {
        if (sessionId != null && accessToken != null) {
            if (tokenSessionIdPairs.size >= 10) {
                tokenSessionIdPairs.removeAt(0)
            }

            tokenSessionIdPairs.add(Pair(accessToken, sessionId))
        }
    }

    override fun saveServerDate(serverDate: String?) {
        // A null or unparseable date leaves the previously saved date untouched. The fetch
        // timestamp is stored truncated to Int.
        val parsedServerDate = parseServerDateToISO(serverDate)

        if (parsedServerDate != null) {
            serverDateStorage.save(
                ServerDate(
                    parsedServerDate,
                    monotonicTimestampProvider.timestamp.toInt()
                )
            )
        }
    }

    override fun setSession(
        transaction: ServiceTransaction,
        session: Session?,
        featureFlags: Map<String, Any>?,
        storeSession: Boolean
    ) {
        // Loading happens before any write so that the events can compare the new values with what
        // was stored before.
        val storedData = sessionStorage.load()

        if (session != null) {
            // If storeSession is false and a session is already stored, the saved entry keeps the
            // stored session and takes only the new feature flags.
            val sessionToStore =
                if (storeSession || storedData?.session == null) {
                    session
                } else {
                    storedData.session
                }

            sessionStorage.save(
                CachedSessionData(
                    session = sessionToStore,
                    featureFlags = featureFlags
                )
            )
        }

        // A null session wipes storage, and the event below then reports the old session changing
        // to null.
        if (session == null) {
            sessionStorage.clearSession()
        }

        // Event emission failures surface as RuntimeExceptions; only a wrapped cause is propagated.
        try {
            // The session event is built from the session argument, not from sessionToStore, so it
            // reports the fetched session even when storage kept the old one.
            emitSessionInfoChangeEvent(storedData?.session, session).ignoreElement().blockingAwait()

            // When featureFlags is null, no flag event is sent, even though storage above was
            // saved with null flags.
            featureFlags?.let {
                emitFeatureFlagsChangeEvent(
                    storedData?.featureFlags,
                    featureFlags
                ).blockingAwait()
            }
        } catch (e: RuntimeException) {
            // rethrow the wrapped cause, if any
            e.cause?.let { throw it }
        }
    }

    /**
     * The whole pipeline is deferred until subscription, and the query runs blocking inside
     * fromCallable.
     */
    override fun updateLocalSession(transaction: ServiceTransaction, accessToken: String): Single<Session> {
        return Single.fromCallable {
            val sessionRequest = SessionRequest.init()
            graphManager
                .queryBlocking<SessionRequestVariables, ActiveSessionResultWrapper>(
                    transaction = transaction,
                    request = sessionRequest,
                    keys = mapOf("{accessToken}" to accessToken),
                    query = Dust.Events.ACTIVE_SESSION,
                    responseType = ActiveSessionResultWrapper::class.java,
                ) {
                    it.orchestration.activeSession
                }
        }
            .map { sessionInfo ->
                val sessionWrapper = sessionInfo.response.data

                (sessionWrapper as ActiveSessionResultWrapper)
                    .activeSession
                    .apply {
                        setSession(
                            transaction = transaction,
                            session = this,
                            featureFlags = sessionInfo.response.extensions.sdk?.featureFlags,
                            storeSession = sessionInfo.response.extensions.sdk?.token != null
                        )
                        // The server date is saved after setSession, so if event emission throws,
                        // the date is not updated.
                        saveServerDate(sessionInfo.date)
                    }
            }
            .doOnError {
                // Failures from the query, the cast or setSession are logged, and the stored
                // session is cleared. The error still reaches the subscriber afterward.
                LogDispatcher.error(transaction, it)
                clear()
            }
    }
}
