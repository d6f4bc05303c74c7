/*
 * Tests three edge internals under Robolectric: envelope storage backed by the real database
 * module, the size-limited MessageQueue, and the translation of acknowledgements into public
 * types. The storage test saves and loads one envelope, then polls until the table is empty.
 */
package com.jalnovo.sdk.internal

import com.jalnovo.sdk.eventedge.AcknowledgementsAvailable
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.eventedge.DefaultEnvelopeStorage
import com.jalnovo.sdk.internal.eventedge.db.DBModule
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.events.EventsSdkTranslator
import com.jalnovo.sdk.internal.sockets.MessageQueue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventEdgeRulesTest {

    @Test
    fun storedEnvelopesLoadBackOnceByCategory() {
        // Real DAO from DBModule, so the test exercises the actual database schema.
        val dao = DBModule.provideEnvelopeDao(DBModule.provideSessionReferenceDB(RuntimeEnvironment.getApplication()))
        val storage = DefaultEnvelopeStorage(dao)
        val envelope = MessageEnvelope(data = "d", type = "urn:x", source = "s",
            time = DateTime(2024, 5, 1, 10, 0, DateTimeZone.UTC))
        // Category key dust maps to one message whose own category is also dust.
        val saved = mapOf("dust" to listOf(QueueReadyMessage(envelope, "session", "dust", true)))

        // Blocks until the write completes, so the load below sees the row.
        storage.saveEnvelopes(saved).blockingAwait()

        // The loaded map must equal the saved one, including the category key and every message
        // field.
        assertEquals(saved, storage.loadEnvelopes().blockingGet())
        // The rows are cleared in the background once read.
        val deadline = System.currentTimeMillis() + 5_000
        while (dao.getAll().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<Any>(), dao.getAll())
        // Storage built without a DAO loads as an empty map instead of erroring.
        assertEquals(emptyMap<String, Any>(), DefaultEnvelopeStorage(null).loadEnvelopes().blockingGet())
    }

    @Test
    fun messageQueueDropsOldestPastItsLimitAndOnlyGrows() {
        val queue = MessageQueue<Int>()
        val dropped = mutableListOf<Int>()
        (1..101).forEach { queue.offerWithLimit(it) { old -> dropped.add(old) } }
        // Offering 1..101 drops exactly the oldest item, 1, through the callback, so the test
        // expects a default limit of 100.
        assertEquals(listOf(1), dropped)
        // The head is now 2, after 1 was evicted.
        assertEquals(2, queue.peek())

        // Asking for 50 does not shrink the queue, while 102 raises the limit above the current
        // 100 items.
        queue.increaseSize(50)
        queue.increaseSize(102)
        queue.offer(102)
        queue.offer(103)
        // Two plain offers fill the queue to exactly the new limit of 102.
        assertEquals(102, queue.size)
        queue.offer(104)
        // A third plain offer evicts the head, 2, leaving 3 in front, so offer enforces the limit
        // too.
        assertEquals(3, queue.peek())
    }

    @Test
    fun everyAcknowledgementTranslatesToThePublicEvents() {
        // One acknowledgement for each status, so a ReceivedStatus with no public counterpart
        // breaks this test.
        val acks = ReceivedStatus.values().map { ReceivedAcknowledgement("e", it, "why", retriesExhausted = true) }
        val public = EventsSdkTranslator.translateAcknowledgementsAvailable(AcknowledgementsAvailable(acks)).acknowledgements
        // Compared by name and position, so the public and internal enums must keep the same
        // constant names in the same order.
        assertEquals(ReceivedStatus.values().map { it.name }, public.map { it.status.name })
        // The third constructor argument, why, reaches the public acknowledgement as error.
        assertEquals("why", public.first().error)
    }
}
