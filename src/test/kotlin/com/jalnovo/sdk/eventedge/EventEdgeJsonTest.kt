/*
 * Checks, under Robolectric, that the application's Moshi adapters read edge JSON documents and
 * write them back to equal values. It also checks that the adapters reject, default or tolerate
 * missing, null and unrecognised fields. The first test sends every document through roundTrip,
 * which parses, writes and re-parses it, so an adapter's reading and writing directions must
 * agree. The second test calls adapters directly, because failures and fallback values cannot be
 * compared after a round trip.
 */
package com.jalnovo.sdk.eventedge

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.internal.eventedge.HttpEnvelopeResponse
import com.jalnovo.sdk.internal.eventedge.IngestionStatus
import com.jalnovo.sdk.internal.eventedge.eventedge.EventEdgeConfiguration
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.OffdeviceTokenRefreshMessageV2
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.sockets.PairingResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventEdgeJsonTest {

    /**
     * A getter, so every use fetches the Moshi held by the running Robolectric application instead
     * of building a separate one; the cast fails if the test application is of another type.
     */
    private val moshi: Moshi get() = (RuntimeEnvironment.getApplication() as NewsApplication).moshi

    /**
     * Reified T lets the adapter be looked up by class inside the inline body; the check compares
     * decoded values, not JSON text, so it depends on T's equals and ignores key order or
     * formatting.
     */
    private inline fun <reified T> roundTrip(json: String): T {
        val adapter = moshi.adapter(T::class.java)
        // The !! turns a JSON null literal into a test failure instead of a null value flowing
        // into the comparison.
        val value = adapter.fromJson(json)!!
        // Fails if writing drops or renames a field that reading needs, because the re-read value
        // would then differ from the first one.
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
        return value
    }

    @Test
    fun edgeDocumentsReadAndWrite() {
        // Only some keys are set at each level, so the adapter must supply everything else without
        // failing and must write a document that reads back equal.
        val config = roundTrip<EventEdgeConfiguration>(
            """{"connection":{"connectionManagerExtras":{"httpFallbackEnabled":false,"regionPrefix":{"eu":"e"}}},
               "edgeManagerExtras":{"maxQueueSize":100},
               "envelope":{"outboundEnabled":true,"categories":{"dust":{"name":"dust","canPersist":true,
                 "bufferConfiguration":{"batchLimit":5,"retryPolicy":{"delayPeriodMaximum":60}}}},
                 "bufferDefaults":{"queueLimit":50}}}"""
        )
        assertEquals(false, config.connection.connectionManagerExtras.httpFallbackEnabled)
        // With only the dust category configured, combinedEnvelopes is expected to list exactly
        // that one name.
        assertEquals(listOf("dust"), config.envelope.combinedEnvelopes.map { it.name })
        // Reaches through category, buffer configuration and retry policy to check that the
        // deepest nested value survives.
        assertEquals(60, config.envelope.categories!!["dust"]!!.bufferConfiguration.retryPolicy.delayPeriodMaximum)

        val response = roundTrip<HttpEnvelopeResponse>(
            """{"failAcks":[{"eventId":"e1","status":"rejected.envelope-malformed"}],"ingestionStatus":"partial"}"""
        )
        // The wire string rejected.envelope-malformed must read as the rejectedEnvelopeMalformed
        // constant, so this enum's JSON names differ from its Kotlin names.
        assertEquals(ReceivedStatus.rejectedEnvelopeMalformed, response.failAcks!!.single().status)
        // The lower-case partial maps to the constant of the same name.
        assertEquals(IngestionStatus.partial, response.ingestionStatus)

        // The mode is written as a full URN, and the extra key must not make reading fail.
        val filter = roundTrip<EventEdgeFilter>(
            """{"mode":"urn:dss:transport:edge:event:filter:unsubscribe","subject":["a"],"type":"t","extra":1}"""
        )
        // The URN form of the mode reads as the short unsubscribe constant.
        assertEquals(FilterMode.unsubscribe, filter.mode)

        // Here data holds an arbitrary JSON object, and the lower-case key schemaurl feeds a
        // camel-case property.
        val envelope = roundTrip<MessageEnvelope>(
            """{"data":{"k":"v"},"id":"1","type":"urn:x","schemaurl":"s","source":"src","time":"2024-05-01T10:00:00.000Z","subject":"sessionId=1"}"""
        )
        // Free-form data comes back as a plain Kotlin map.
        assertEquals(mapOf("k" to "v"), envelope.data)
        assertEquals("s", envelope.schemaUrl)

        // The verification value sits one level down, under pairing.
        assertEquals("v", roundTrip<PairingResponse>("""{"pairing":{"id":"p","verification":"v"}}""").pairing.verification)
    }

    @Test
    fun edgeAdaptersRejectMissingAndNullRequiredFields() {
        // Adapters are used directly because a rejected document has nothing to round-trip.
        val token = moshi.adapter(OffdeviceTokenRefreshMessageV2::class.java)
        // A document without refreshToken is rejected, so that field is required.
        assertThrows(JsonDataException::class.java) { token.fromJson("""{"actionGrant":"g"}""") }
        // offDeviceRedemptionFlow is optional and reads as null when it is absent.
        assertEquals(null, token.fromJson("""{"refreshToken":"r"}""")!!.offDeviceRedemptionFlow)
        // An explicit null for a non-null field is rejected just like a missing one.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(EventEdgeFilter::class.java).fromJson("""{"type":null}""")
        }
        // An empty object yields an empty acknowledgements list instead of failing.
        assertTrue(moshi.adapter(AcknowledgementsAvailable::class.java).fromJson("{}")!!.acknowledgements.isEmpty())
        // An unrecognised ingestionStatus string falls back to unknown instead of throwing.
        assertEquals(IngestionStatus.unknown,
            moshi.adapter(HttpEnvelopeResponse::class.java).fromJson("""{"ingestionStatus":"later"}""")!!.ingestionStatus)
    }
}
