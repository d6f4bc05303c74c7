package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.db.SessionReferenceDao
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.jalnovo.sdk.internal.sockets.SessionReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The sessions the event edge holds messages for, each with its token and count of unacknowledged
 * messages. It is persisted through [dao] when the edge suspends and read back when it resumes.
 */
class SessionReferenceTable(
    private val dao: SessionReferenceDao,
    private val configurationProvider: ConfigurationProvider,
    private val dispatcher: CoroutineDispatcher
) {
    private val references = ConcurrentHashMap<String, SessionReference>()

    fun getReference(sessionId: String): SessionReference? = references[sessionId]

    fun getAll(): Map<String, SessionReference> = references.toMap()

    fun remove(sessionId: String) {
        references.remove(sessionId)
    }

    /** Counts one more unacknowledged message; a new session joins fresh, with [token]. */
    fun addOrIncrement(sessionId: String, token: String) {
        references.compute(sessionId) { _, reference ->
            reference?.copy(unackedMessageCount = reference.unackedMessageCount + 1)
                ?: SessionReference(FedContext(), token, 1, isFresh = true)
        }
    }

    /** Counts one message acknowledged; the session goes when none is left. */
    fun removeOrDecrement(sessionId: String) {
        references.computeIfPresent(sessionId) { _, reference ->
            if (reference.unackedMessageCount > 1) reference.copy(unackedMessageCount = reference.unackedMessageCount - 1) else null
        }
    }

    /** Drops the sessions none of whose messages is in [state]. */
    suspend fun removeUnrelated(state: ConnectionClosedState) = withContext(dispatcher) {
        val related = state.envelopes.values.flatten().map { it.sessionId }.toSet()
        references.keys.retainAll(related)
    }

    /** Persists the table as it stands, replacing what was stored before. */
    suspend fun finalizeTable() = withContext(dispatcher) {
        dao.replaceAll(references.toMap())
    }

    /**
     * Replaces the table with the stored one. Only the current session, [sessionId], is fresh: the
     * others must authenticate again on the new connection.
     */
    suspend fun restoreTable(sessionId: String) = withContext(dispatcher) {
        val stored = dao.getAll()
        references.clear()
        stored.forEach { (id, reference) -> references[id] = reference.copy(isFresh = id == sessionId) }
    }
}
