/*
 * Checks how the session reference table is restored from the database and written back to it, and
 * when the telemetry manager restores it during resume. Each test seeds the stored table through
 * the dao, builds a new table over it, and reads each reference back as token/count/fresh text.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.db.DBModule
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.SessionReference
import com.jalnovo.sdk.internal.telemetry.DefaultTelemetryManager
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.orchestration.common.Device
import com.jalnovo.sdk.orchestration.common.Location
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.SessionInfoExtension
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.jalnovo.sdk.internal.proxy

@RunWith(RobolectricTestRunner::class)
class SessionReferenceTableTest {

    private val dao = DBModule.provideSessionReferenceDao(DBModule.provideSessionReferenceDB(RuntimeEnvironment.getApplication()))

    /**
     * The configuration proxy throws on any call, so these paths must work without configuration.
     */
    private fun newTable() = SessionReferenceTable_Factory.newInstance(dao, proxy<ConfigurationProvider> { name, _ -> error(name) }, Dispatchers.IO)

    private fun SessionReferenceTable.describe(sessionId: String) =
        getReference(sessionId)?.let { "${it.token}/${it.unackedMessageCount}/${it.isFresh}" }

    @Test
    fun restoreReadsTheStoredTableWithOnlyTheCurrentSessionFresh() = runBlocking {
        dao.replaceAll(mapOf("old" to SessionReference(FedContext(), "t1", 2), "current" to SessionReference(FedContext(), "t2", 1)))
        val table = newTable()

        // Only the session named here is marked fresh, and every other restored reference comes
        // back not fresh.
        table.restoreTable("current")
        assertEquals("t1/2/false", table.describe("old"))
        assertEquals("t2/1/true", table.describe("current"))

        // Finalizing writes the table back over what is stored; the next restore replaces the table.
        dao.replaceAll(emptyMap())
        table.finalizeTable()
        // Restoring for another session finds both references that finalizing wrote back, and
        // neither is fresh because neither matches another.
        table.restoreTable("another")
        assertEquals("t1/2/false", table.describe("old"))
        assertEquals("t2/1/false", table.describe("current"))
        dao.replaceAll(emptyMap())
        // With storage empty, restore leaves nothing behind, so it replaces the table in memory
        // rather than merging with it.
        table.restoreTable("current")
        assertEquals(null, table.describe("old"))
    }

    @Test
    fun telemetryResumeRestoresTheSessionsTableBeforeTheEventEdgeResumes() {
        dao.replaceAll(mapOf("s1" to SessionReference(FedContext(), "t1", 3)))
        val table = newTable()
        val seenOnResume = mutableListOf<Any?>()
        // Captures the resume flag and the state of s1 at the moment the edge resumes.
        val edge = proxy<EventEdgeManager> { name, args ->
            if (name != "resume") error(name)
            Completable.fromAction { seenOnResume.addAll(listOf(args[0], table.describe("s1"))) }
        }
        // The session id s1 matches the stored reference, so the restore marks that reference
        // fresh.
        val session = Session(Device(), emptyList(), true, false, Location(), "s1", account = null, profile = null,
            preferredMaturityRating = null, homeLocation = null, portabilityLocation = null, sessionIdentity = null, features = null)
        val sessionInfo = proxy<SessionInfoExtension> { name, _ -> if (name == "getSession") Single.just(session) else error(name) }
        val manager = DefaultTelemetryManager(edge, table, { sessionInfo }, { ServiceTransaction(OkHttpClient()) },
            proxy<AccessTokenProvider> { name, _ -> error(name) }, proxy<ConfigurationProvider> { name, _ -> error(name) })

        manager.resume(true).blockingAwait()

        // s1 is already restored and fresh when the edge resume runs, and the flag given to the
        // manager reaches the edge unchanged.
        assertEquals(listOf(true, "t1/3/true"), seenOnResume)
    }
}
