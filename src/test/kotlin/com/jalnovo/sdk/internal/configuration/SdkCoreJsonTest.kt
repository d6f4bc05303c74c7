/*
 * Runs core configuration, device, token, error and playback JSON documents through the
 * application's Moshi adapters and checks selected fields after reading. Instead of comparing
 * values, read checks that writing is stable: JSON written from the parsed value must write the
 * same text again after one more read. That works even for types without structural equals.
 */
package com.jalnovo.sdk.internal.configuration

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.device.OsDeviceIdType
import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.jalnovo.sdk.internal.bookmarks.DmcVideoResponse
import com.jalnovo.sdk.internal.device.ExchangeDeviceGrantForAccessTokenResultWrapper
import com.jalnovo.sdk.internal.device.RefreshTokenMutationRequest
import com.jalnovo.sdk.internal.telemetry.CorrelationInfo
import com.jalnovo.sdk.internal.token.AccessContextBuilder
import com.jalnovo.sdk.service.ServiceErrorsResponse
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkCoreJsonTest {

    /**
     * Fetched on each use from the Robolectric application, so every test shares that
     * application's adapter setup.
     */
    private val moshi get() = (RuntimeEnvironment.getApplication() as NewsApplication).moshi

    /** Reads [json], checks that what it writes reads back to the same document, and returns the value. */
    private inline fun <reified T> read(json: String): T {
        val adapter = moshi.adapter(T::class.java)
        val value = adapter.fromJson(json)!!
        val written = adapter.toJson(value)
        // Compares the second and third written forms rather than the input, because the input can
        // differ from what the adapter writes, for example in key order, unknown keys or defaults.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)))
        return value
    }

    @Test
    fun configurationDocumentsReadAndWrite() {
        // Many media extras are set, including an unknown key that must not break reading;
        // connectionPairing supplies only extras under client.
        val services = read<Services>(
            """{"media":{"client":{"baseUrl":"https://media.test","endpoints":{"play":{"href":"https://media.test/{id}","rel":"play"}}},
                 "extras":{"playbackEncryptionDefault":"ctr","mediaQualityDefault":"hd","playlistTypeDefault":"SLIDE",
                   "playbackSession":{},"isContentAccessRestricted":true,"securityCheckRequirements":{"widevine":{}},
                   "cdnFallback":{},"mediaRequestType":"get","playbackSnapshotEvents":{},"unknown":1}},
               "connectionPairing":{"client":{"extras":{"regionalEndpointMapping":{"eu":"pairEu"}}}}}"""
        )
        // SLIDE and get are matched exactly as written, so these enum constants carry the JSON
        // spelling, case included.
        assertEquals(PlaylistType.SLIDE, services.media.extras.playlistTypeDefault)
        assertEquals(MediaRequestType.get, services.media.extras.mediaRequestType)
        // The play endpoint's href template gets 42 in place of {id} before it becomes a URL.
        assertEquals("https://media.test/42", services.media.client.getLink("play").updateTemplates(mapOf("{id}" to "42")).url())
        // The regional mapping is read through the nested client extras.
        assertEquals(mapOf("eu" to "pairEu"), services.connectionPairing.client.extras.regionalEndpointMapping)
        // A bare number reads into a Long timeout.
        assertEquals(7L, read<LocationConfiguration>("""{"timeout":7}""").timeout)
        // mediaQualityDefault must be non-null, so an explicit null fails reading.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(MediaExtras::class.java).fromJson("""{"mediaQualityDefault":null}""")
        }
    }

    @Test
    fun deviceServiceAndSessionDocumentsReadAndWrite() {
        // Null values for nullable device fields must read and write without error.
        val device = read<DeviceAttributes>(
            """{"osDeviceIds":[{"identifier":"v1","type":"android.vendor.id"}],"manufacturer":"Acme","model":null,
               "operatingSystem":"Android","operatingSystemVersion":"15","browserName":null,"browserVersion":null,
               "brand":"Acme","preloadAttributes":null,"modelNumber":"M-1"}"""
        )
        // The type string android.vendor.id maps to the AndroidVendorId constant.
        assertEquals(OsDeviceIdType.AndroidVendorId, device.osDeviceIds.single().type)

        // The request body nests refreshToken twice, as variables.refreshToken.refreshToken.
        val refresh = read<RefreshTokenMutationRequest>(
            """{"query":"mutation","variables":{"refreshToken":{"refreshToken":"r1"}}}"""
        )
        assertEquals("r1", refresh.variables.refreshToken.refreshToken)
        assertEquals(
            true,
            read<ExchangeDeviceGrantForAccessTokenResultWrapper>(
                """{"exchangeDeviceGrantForAccessToken":{"accepted":true}}"""
            ).exchangeDeviceGrantForAccessToken.accepted
        )
        // Snake-case keys such as expires_in fill camel-case properties such as expiresIn.
        assertEquals(
            3600L,
            read<AccessContextBuilder>("""{"access_token":"a","token_type":"bearer","expires_in":3600}""").expiresIn
        )

        // Each entry in errors keeps its code.
        assertEquals("not-found", read<ServiceErrorsResponse>("""{"errors":[{"code":"not-found"}]}""").errors.single().code)
        // errorReasons keep their order, a then b.
        assertEquals(
            listOf("a", "b"),
            read<ServiceExceptionCaseMatch>("""{"name":"n","errorReasons":[{"code":"a"},{"code":"b"}]}""").errorReasons.map { it.code }
        )
        // The key DmcVideos fills dmcVideos, and runtimeMillis fills runtime as a Long.
        val runtime = read<DmcVideoResponse>("""{"DmcVideos":{"videos":[{"contentId":"c1","runtimeMillis":5000}]}}""")
        assertEquals(5000L, runtime.dmcVideos.videos.single().runtime)
        assertEquals("cid", read<CorrelationInfo>("""{"correlationField":"f","correlationId":"cid"}""").correlationId)
    }
}
