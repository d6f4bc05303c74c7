/*
 * Checks that the edge envelope adapter reads an envelope's data into the class its type names,
 * supplies a content type when the JSON gives none, and writes envelopes that read back equal.
 */
package com.jalnovo.sdk.internal.eventedge.adapters

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.BootstrapDevice
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.TokenRefreshMessage
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EdgeEnvelopeAdapterTest {

    /**
     * Uses the application's Moshi instance, so the test covers the adapters the program
     * registers.
     */
    private val adapter = EdgeEnvelopeAdapter(
        (RuntimeEnvironment.getApplication() as NewsApplication).moshi,
        BootstrapConfiguration("k", "id", "app", "android", "1", "client", "phone",
            BootstrapDevice("m", "x", "android", DeviceAttributes(emptyList(), "m", "x", "android", "15", null, null, null, null, null))),
        InternalUrnTypeMappings()
    )

    @Test
    fun envelopeDataIsReadAsTheClassItsTypeNames() {
        val id = "0f8fad5b-d9cb-469f-a165-70867728950e"
        val envelope = adapter.fromJson(
            """{"data":{"sessionId":"s","reason":"r"},"id":"$id","type":"urn:dss:event:edge:sdk:token:refresh",
               "schemaurl":null,"source":"edge","time":"2024-05-01T10:00:00.000Z","subject":null}"""
        )!!
        assertEquals(TokenRefreshMessage("s", "r"), envelope.data)
        assertEquals(id, envelope.id)
        // The JSON carries no content type, so this value is the one the adapter supplies.
        assertEquals("application/json; charset=utf-8", envelope.dataContentType)
        // Writing and reading again gives an equal envelope, including the supplied content type.
        assertEquals(envelope, adapter.fromJson(adapter.toJson(envelope)))

        // A type with no mapping leaves the data as a plain map instead of failing.
        assertEquals(mapOf("k" to "v"), adapter.fromJson("""{"type":"urn:unknown","data":{"k":"v"}}""")!!.data)
        // An id that is not a UUID is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { adapter.fromJson("""{"id":"not-a-uuid"}""") }
    }
}
