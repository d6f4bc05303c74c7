/*
 * Checks how a GraphQL body becomes either its data or a ServiceException, and how the error-body
 * check tells a JSON error list apart from other text.
 */
package com.jalnovo.sdk.internal.graphql

import com.evtetec.abcnews.application.NewsApplication
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GraphQlParseTest {

    private val converter = MoshiConverter((RuntimeEnvironment.getApplication() as NewsApplication).moshi)
    private val transaction = ServiceTransaction(OkHttpClient())
    private val type = Types.newParameterizedType(GraphQlResponse::class.java, Map::class.java)

    /**
     * Every body is parsed as a 200 response into a response that holds a map.
     */
    private fun parse(json: String): GraphQlResponse<Map<String, Any>> =
        parseGraphQl(transaction, converter, 200, Buffer().writeUtf8(json), type)

    @Test
    fun graphQlAnswersBecomeDataOrErrors() {
        assertEquals(mapOf("a" to "b"), parse("""{"data":{"a":"b"}}""").data)

        val error = assertThrows(ServiceException::class.java) {
            parse("""{"errors":[{"message":"m"},{"message":"n","extensions":{"code":"not-found"}}]}""")
        }
        // An error without an extension code gets graphql-error, and one with extensions takes its
        // code, here not-found.
        assertEquals(listOf("graphql-error", "not-found"), error.errors.map { it.code })
        // A null data with no errors is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { parse("""{"data":null}""") }

        // A body with an errors list counts as a parsable service error.
        assertTrue(isServiceErrorParsable(converter, Buffer().writeUtf8("""{"errors":[{"code":"c"}]}""")))
        // Text that is not JSON is reported as not parsable.
        assertFalse(isServiceErrorParsable(converter, Buffer().writeUtf8("<html>")))
    }
}
