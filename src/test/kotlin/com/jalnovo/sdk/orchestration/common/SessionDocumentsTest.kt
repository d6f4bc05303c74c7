/*
 * Checks that the application's Moshi decodes a wrapped active-session result and encodes and
 * decodes SessionRequest. Absent fields must take defaults, and the missing required sessionId
 * must throw.
 */
package com.jalnovo.sdk.orchestration.common

import com.evtetec.abcnews.application.NewsApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.JsonDataException

@RunWith(RobolectricTestRunner::class)
class SessionDocumentsTest {

    private val moshi get() = (RuntimeEnvironment.getApplication() as NewsApplication).moshi

    @Test
    fun activeSessionAndItsRequest() {
        val adapter = moshi.adapter(ActiveSessionResultWrapper::class.java)
        val json = """{"activeSession":{"device":{"id":"d"},"entitlements":["e"],"inSupportedLocation":true,
            "isSubscriber":false,"location":{},"sessionId":"s1","account":{"id":"a"},
            "profile":{"id":"p","parentalControls":{"liveAndUnratedContent":{"enabled":true}}},
            "preferredMaturityRating":null,"homeLocation":null,"portabilityLocation":null,
            "sessionIdentity":null,"features":{"coPlay":true,"download":false,"noAds":true}}}"""
        val session = adapter.fromJson(json)!!.activeSession
        assertEquals("s1", session.sessionId)
        assertEquals(emptyList<Experiment>(), session.experiments)
        assertEquals("undefined", session.partnerName)
        assertEquals(true, session.profile?.parentalControls?.liveAndUnratedContent?.enabled)
        assertEquals(SessionFeatures(coPlay = true, download = false, noAds = true), session.features)
        // The session is re-wrapped and round-tripped, but only sessionId is compared afterwards.
        assertEquals("s1", adapter.fromJson(adapter.toJson(ActiveSessionResultWrapper(session)))!!.activeSession.sessionId)
        // The replace only works if the exact text `"sessionId":"s1",` is in the JSON. Otherwise
        // the input is unchanged and assertThrows fails.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace("\"sessionId\":\"s1\",", "")) }

        val requests = moshi.adapter(SessionRequest::class.java)
        val request = SessionRequest.init()
        assertTrue(request.query.contains("activeSession"))
        val json2 = requests.toJson(request)
        // Compares encoded strings instead of objects, so SessionRequest does not need a
        // structural equals.
        assertEquals(json2, requests.toJson(requests.fromJson(json2)))
        // operationName is not in this JSON, so decoding must fill it with the default
        // OPERATION_NAME.
        assertEquals(SessionRequest.OPERATION_NAME, requests.fromJson("""{"query":"q","variables":{"x":1}}""")!!.operationName)
    }
}
