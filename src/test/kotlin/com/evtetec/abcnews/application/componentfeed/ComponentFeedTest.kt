/*
 * Runs the app's component API, preference API and component update deserializer against a local
 * ContentApiServer under Robolectric. Each test instance starts its own server and stores its URL
 * as the app's content API setting before the test body runs, and the After method stops it.
 * Server messages are built as they arrive on the wire: the payload is wrapped as a JSON string in
 * a ServerMessage's pl field and read with the app's Moshi.
 */
package com.evtetec.abcnews.application.componentfeed

import com.evtetec.abcnews.application.NewsApplication
import com.evtetec.api.unison.component.Title
import com.evtetec.api.unison.component.TitleComponent
import com.evtetec.api.unison.raw.preference.Preference
import com.evtetec.contentserver.ContentApiServer
import com.evtetec.contentserver.ContentApiServer.Companion.PREFERENCES
import com.evtetec.fastcast.messages.incoming.ServerMessage
import componentupdate.ComponentUpdate
import fastcast.FastcastUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.PreferenceType
import sc.ContentType
import snapshot.ComponentSnapshot
import subscription.ComponentSubscription.SubscriptionInfo

@RunWith(RobolectricTestRunner::class)
class ComponentFeedTest {

    private val server = ContentApiServer().start()
    private val app = (RuntimeEnvironment.getApplication() as NewsApplication).also {
        // commit writes the setting synchronously, so it is stored before any test method starts.
        it.settings.edit().putString(NewsApplication.CONTENT_API_URL, server.url).commit()
    }
    /**
     * Follows feeds/top and listens for the news and politics hints; the pushes below match or
     * miss against these tags.
     */
    private val subscription = SubscriptionInfo("top-stories", SubscriptionInfo.Target("feeds/top", listOf("news", "politics")))

    @After
    fun stop() = server.stop()

    private fun title(text: String) = """{"type":"title","data":{"title":"$text"}}"""

    /** A message as received: the wire JSON read by the program's Moshi. */
    private fun received(op: String, body: String) = FastcastUpdate(
        app.moshi.adapter(ServerMessage::class.java).fromJson("""{"op":"$op","pl":${app.moshi.adapter(String::class.java).toJson(body)}}""")!!
    )

    @Test
    fun componentApiFetchesHeldComponent() {
        // The snapshot is stored under the same URL and number that the API is then asked for.
        server.putComponent("feeds/top", 3, title("Morning"))

        assertEquals(TitleComponent("title", Title("Morning")), app.componentApi.component("feeds/top", 3).blockingGet())
    }

    @Test
    fun preferenceApiSavesListsAndDeletesByType() {
        val api = app.preferenceApi
        val topic = Preference("elections", PreferenceType.TOPIC)
        val show = Preference("gma", PreferenceType.SHOW)

        api.savePreferences(PREFERENCES, listOf(topic, show)).blockingAwait()
        assertEquals(listOf(topic, show), api.allPreferences(PREFERENCES).blockingGet().preference)
        // Deleting by TOPIC removes only the topic preference, and the show preference survives.
        api.deletePreference(PREFERENCES, ContentType.TOPIC).blockingAwait()
        assertEquals(listOf(show), api.allPreferences(PREFERENCES).blockingGet().preference)
    }

    @Test
    fun pushWithMatchingHintUpdatesFromItsSnapshot() {
        // The neighbouring snapshots 6 and 8 show that the push fetches exactly the snapshot its
        // payload names.
        server.putComponent("feeds/top", 6, title("Morning"))
        server.putComponent("feeds/top", 7, title("Noon"))
        server.putComponent("feeds/top", 8, title("Evening"))

        // The hints weather and politics share politics with the subscription, so one tag in
        // common is enough to match.
        val update = app.componentUpdateDeserializer
            .update(subscription, received("P", """{"snapshotId":7,"hints":["weather","politics"]}""")).blockingGet()

        // The expected snapshot carries the subscription id, ordinal 0 and no tags.
        val snapshot = ComponentSnapshot("top-stories", TitleComponent("title", Title("Noon")), 0, emptyList())
        assertEquals(ComponentUpdate.Update("top-stories", snapshot), update)
    }

    @Test
    fun noMatchNoPushBadBodyOrFailedFetchEmitNothing() {
        server.putComponent("feeds/top", 7, title("Noon"))
        // In order: a hint the subscription lacks, an S operation instead of a push, hints given
        // as a string, hints absent, truncated JSON, and a snapshot 9 that the server does not
        // hold.
        val updates = listOf(
            received("P", """{"snapshotId":7,"hints":["weather"]}"""),
            received("S", """{"snapshotId":7,"hints":["news"]}"""),
            received("P", """{"snapshotId":7,"hints":"news"}"""),
            received("P", """{"snapshotId":7}"""),
            received("P", """{"snapshotId":7,"hints":["news"""),
            received("P", """{"snapshotId":9,"hints":["news"]}""")
        )
        for (update in updates) {
            // Completing with no values means each case is dropped quietly rather than turned into
            // an error.
            app.componentUpdateDeserializer.update(subscription, update).test().await().assertNoValues().assertComplete()
        }
    }
}
