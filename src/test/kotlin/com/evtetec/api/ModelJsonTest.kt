/*
 * Checks the JSON model classes against the application's own Moshi instance. Most tests go
 * through roundTrip, which reads a document into its type, writes it back and compares both as
 * untyped trees, so any field that is lost, renamed or invented on the way fails the test. Beyond
 * round trips, the tests check how polymorphic types pick a class by their type key, which unknown
 * types fall back to Invalid and which throw, and how missing or null required fields are
 * reported.
 */
package com.evtetec.api

import com.evtetec.abcnews.application.NewsApplication
import com.evtetec.abcnews.cfa.model.AiringLiveNowComponent
import com.evtetec.api.unison.component.BodyComponent
import com.evtetec.api.unison.component.ComponentFeedResponse
import com.evtetec.api.unison.component.ExpandableBodyBehaviour
import com.evtetec.api.unison.component.Title
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.component.VariantComponent
import com.evtetec.api.unison.entity.layout.EntityLayout
import com.evtetec.api.unison.entity.layout.EntityLayoutResponse
import com.evtetec.api.unison.entity.podcast.PodcastShowResponse
import com.evtetec.api.unison.entity.topic.TopicEntityResponse
import com.evtetec.api.unison.raw.ArticleComponent
import com.evtetec.api.unison.raw.ArticleResponse
import com.evtetec.api.unison.raw.ContentData
import com.evtetec.api.unison.raw.practical.StackCard
import com.evtetec.api.unison.raw.preference.Preferences
import com.evtetec.api.unison.raw.weather.WeatherForecast
import com.evtetec.dmp.ProgramPlayState
import com.evtetec.dmp.internal.eventedge.AiringUpdate
import com.evtetec.dmp.internal.eventedge.ChannelUpdate
import com.evtetec.dmp.internal.pcs.Pcs
import com.evtetec.dmp.internal.pcs.PqmConfig
import com.evtetec.dtci.cuento.configuration.Configuration
import com.evtetec.entitlement.dtci.DtciTokenPayload
import com.evtetec.experiments.api.model.UserPreferencesResponse
import com.evtetec.fastcast.messages.Operation
import com.evtetec.fastcast.messages.incoming.ServerMessage
import com.evtetec.fastcast.messages.outgoing.ConnectMessage
import com.evtetec.fastcast.messages.outgoing.SimpleTopicMessage
import com.evtetec.libupdate.api.model.AppUpdateResponse
import com.evtetec.media.datasource.cfa.model.MediaImage
import com.jalnovo.sdk.media.SlideDuration
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import component.Component
import component.ComponentModel
import condition.ConditionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {

    /**
     * The application's Moshi, so these documents read through the same adapters the app
     * registers.
     */
    private val moshi = (RuntimeEnvironment.getApplication() as NewsApplication).moshi

    /** Reads [json] as [type], writes it back and checks that the written document equals [json]. */
    private fun <T> roundTrip(type: Type, json: String): T {
        val adapter = moshi.adapter<T>(type)
        val value = adapter.fromJson(json)!!
        val tree = moshi.adapter(Any::class.java)
        // Both sides are read as untyped trees, so key order and spacing don't matter and numbers
        // compare as doubles, 3 and 3.0 alike; any key dropped, renamed or added on writing fails.
        assertEquals(tree.fromJson(json), tree.fromJson(adapter.toJson(value)))
        return value
    }

    /**
     * A shared associated-content block; its lone empty article object must write back as {}, so
     * unset fields are not written.
     */
    private val associated = """{"photos":[],"articles":[{}],"videos":[],"audios":[],"galleries":[],"blogs":[],
        "blogEntries":[],"podcast-shows":[{"id":"s1","title":"Show"}]}"""

    @Test
    fun componentFeedReadsEachComponentByItsType() {
        // Seven component types, each read into its own class by type and written back unchanged,
        // including components nested in node, variant and stackCard and two kinds of refresh.
        val feed = roundTrip<ComponentFeedResponse>(ComponentFeedResponse::class.java, """{"reflection":"home","components":[
            {"type":"note","data":{"plaintext":"Heads up","title":"Note","links":[{}],"styling":[]},
             "refresh":{"type":"fastcast","data":{"id":"topic-1"}}},
            {"type":"body","data":{"plaintext":"Text","behaviors":[{"type":"expandableBody","collapsedLineCount":3,
             "collapsedCharacterCount":120}],"links":[],"styling":[]},"tags":["story"],
             "refresh":{"type":"fastcastUpdate","data":{"topicId":"t2","hints":["scores"],"dataUrl":"https://api.example/2"}}},
            {"type":"node","data":{"id":"n1","components":[{"type":"title","data":{"title":"Top"}},
             {"type":"adSlot","data":{"index":2,"pathSuffix":"home","parameters":{"pos":"1"},"ap":"p","style":"banner"},
              "tags":[]}],"tags":[]},"tags":[]},
            {"type":"variant","data":{"defaultVariant":"a","variantComponents":[{"component":{"type":"title",
             "data":{"title":"B"}},"variantIdentifier":"b","availableWhen":{"type":"and","conditions":[{"comparator":"equals",
             "conditions":[],"token":"platform","type":"comparison","value":"tv"}]}}]}},
            {"type":"placeholder","data":{"id":"p1","source":{"type":"url","url":"https://api.example/p"}},"tags":[]},
            {"type":"stackCard","data":{"header":{"type":"title","data":{"title":"H"}},"actions":{"tap":{},"inline":[],
             "menu":[]},"content":{"id":"c1","type":"story"}}},
            {"type":"airingLiveNow","data":{"id":"a1","title":"Live"}}],
            "pageInfo":{},"contentSiftingInfo":{"selectedSort":"new","selectedFilters":[],"selectedViewOptions":[]},
            "associated":$associated}""")

        // Index 1 is the body entry; its behaviour keeps its type string beside the counts 3 and
        // 120.
        val body = feed.components[1] as BodyComponent
        assertEquals(listOf(ExpandableBodyBehaviour("expandableBody", 3, 120)), body.data.behaviors)
        assertEquals(Updates.FastcastUpdate.Data("t2", listOf("scores"), "https://api.example/2"),
            (body.refresh as Updates.FastcastUpdate).data)
        // single fails unless exactly one variant is present, and the availableWhen key lands in
        // condition.
        val variant = (feed.components[3] as VariantComponent).data.variantComponents.single()
        assertEquals(Title("B"), variant.component.data)
        // The inner condition's type string comparison maps to ConditionType.COMPARISON.
        assertEquals(ConditionType.COMPARISON, variant.condition.conditions.single().type)
        // airingLiveNow reads into a class from outside the component package.
        assertTrue(feed.components.last() is AiringLiveNowComponent)
        // the component API's answer reads through the same types
        val model = moshi.adapter(ComponentModel::class.java).fromJson("""{"type":"title","data":{"title":"T"}}""")
        assertEquals(Title("T"), (model as Component<*>).data)
    }

    @Test
    fun rawArticlesFallBackToInvalidForUnknownTypes() {
        // Metering nests inside authorization, and both are nullable, hence the !! unwrapping.
        val response = roundTrip<ArticleResponse>(ArticleResponse::class.java,
            """{"article":{},"associated":$associated,"authorization":{"metering":{"remaining":3,"isMetered":true}}}""")
        assertEquals(3, response.authorization!!.metering!!.remaining)

        // A list of ArticleComponent needs a parameterized type, and the explicit invalid entry
        // must also write back as just its type.
        val components = roundTrip<List<ArticleComponent>>(
            Types.newParameterizedType(List::class.java, ArticleComponent::class.java), """[
            {"type":"body","plaintext":"Hi","links":[],"styling":[],"tags":["t"]},
            {"type":"content","content":{"type":"video","id":"v1"},"mediaRatio":"16:9"},
            {"type":"note","title":"N","plaintext":"p","components":[{"type":"dek","plaintext":"d","links":[],"styling":[]}]},
            {"type":"invalid"}]""")
        // A content entry of type video reads as ContentData.Video with its id and type.
        assertEquals(ContentData.Video("v1", "video"), (components[1] as ArticleComponent.Content).contentData)

        val article = moshi.adapter(ArticleComponent::class.java)
        // Unknown article and content types fall back to an empty Invalid, while ComponentModel
        // has no such fallback and throws JsonDataException.
        assertEquals(ArticleComponent.Invalid(), article.fromJson("""{"type":"poll","question":"?"}"""))
        assertEquals(ContentData.Invalid(),
            moshi.adapter(ContentData::class.java).fromJson("""{"type":"podcast","id":"x"}"""))
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(ComponentModel::class.java).fromJson("""{"type":"poll","data":{}}""")
        }
    }

    @Test
    fun practicalPreferenceAndWeatherDocumentsRoundTrip() {
        roundTrip<StackCard>(StackCard::class.java,
            """{"header":{"type":"title","data":{"title":"H"}},"body":{"type":"empty","data":{"title":"E"}}}""")
        roundTrip<Preferences>(Preferences::class.java, """{"preference":[{"id":"t1","type":"topic"}]}""")
        // The low reading has no title while the high reading has one, so title must be optional
        // there.
        roundTrip<WeatherForecast>(WeatherForecast::class.java, """{"title":"Today","items":[{"type":"hour",
            "title":"10 AM","high":{"title":"High","value":"70"},"low":{"value":"60"},"imageUrl":"https://img.example/s.png",
            "imageDescription":"Sunny"}]}""")
    }

    @Test
    fun entityDocumentsRoundTrip() {
        // A section's refresh is a list here, unlike a component's single refresh object.
        val layout = roundTrip<EntityLayoutResponse>(EntityLayoutResponse::class.java, """{"layout":{"type":"topic",
            "id":"l1","reflection":"r","header":{"type":"title","data":{"title":"T"}},"sections":[{"id":"s1",
            "title":"Latest","source":{},"refresh":[{"type":"fastcast","data":{"id":"t"}}],"defaultAttributes":{},
            "actionBar":{"items":[{"identifier":"i","type":"direct"},{"identifier":"j","type":"displayOption",
            "displayOptions":{}}]}}]}}""").layout
        // The action bar item type displayOption selects DisplayOptionItem.
        assertTrue(layout.sections[0].actionBar!!.items[1] is EntityLayout.Section.ActionBar.Item.DisplayOptionItem)
        roundTrip<TopicEntityResponse>(TopicEntityResponse::class.java,
            """{"topic":{"id":"t","title":"T","metadata":{},"thumbnail":{}}}""")
        // The document key is the hyphenated podcast-show.
        roundTrip<PodcastShowResponse>(PodcastShowResponse::class.java, """{"podcast-show":{"id":"p","title":"P"}}""")
    }

    @Test
    fun configurationTokenExperimentUpdateAndMediaDocumentsRoundTrip() {
        // requestType is a nested object holding the method name, not a bare string.
        roundTrip<Configuration>(Configuration::class.java, """{"endpoints":[{"identifier":{"name":"feed"},
            "urlContainer":{"components":{"scheme":"https","host":"api.example","path":"/feed"}},
            "requestType":{"type":"GET"},"authRequired":true,"idempotent":false}]}""")
        // Snake-case keys such as payment_state and trust_level map onto the payload's fields.
        val token = roundTrip<DtciTokenPayload>(DtciTokenPayload::class.java, """{"sub":"s","exp":1700000000,
            "iat":1690000000,"iss":"iss","aud":"aud","entitlements":[{"expires":1700000000,"code":"c","issuer":"i",
            "payment_state":1}],"origin":"o","trust_level":2}""")
        // expires stays in seconds: 1700000000 reads into ExpiryTime unchanged, not as
        // milliseconds.
        assertEquals(1700000000L, token.entitlements.single().expires.epochSeconds)
        roundTrip<UserPreferencesResponse>(UserPreferencesResponse::class.java,
            """{"experiments":{"token":"tk","experiments":{"home":{"variantId":"b","version":2}}}}""")
        // Version numbers stay strings such as 10.41 and must write back in that form; the store
        // key is spelled storeURL.
        roundTrip<AppUpdateResponse>(AppUpdateResponse::class.java,
            """{"android":{"mandatory":"10.0","suggested":"10.41","storeURL":"https://store.example/app"}}""")
        roundTrip<MediaImage>(MediaImage::class.java, """{"name":"hero","crops":[{"name":"16x9",
            "url":"https://img.example/1.jpg","size":{"width":1280,"height":720}}]}""")
    }

    @Test
    fun dmpDocumentsRoundTrip() {
        // Slide and slug durations are string codes such as 15_MIN and SLUG_500_MS that must map
        // to constants and back.
        val pcs = roundTrip<Pcs>(Pcs::class.java, """{"nve":{"document":{"playlist":{"maxSlideDuration":"15_MIN",
            "maxSlideDurationMultiView":"4_HOUR"},"ads":{"vod":{"slugDuration":"SLUG_500_MS"}},
            "buffer":{"minAudioPurgeOffsetMsec":500}}},"dmp-android":{"document":{"playback":{"scenario":"s",
            "maxVideoHeight":1080,"maxVideoWidth":1920},"linear":{"scenario":"l"},"event":{"scenario":"e"},
            "vod":{"scenario":"v"}}}}""")
        // 15_MIN reads as SlideDuration.FIFTEEN.
        assertEquals(SlideDuration.FIFTEEN, pcs.nve!!.document.playlist!!.maxSlideDuration)
        roundTrip<PqmConfig>(PqmConfig::class.java, """{"document":{"pqmGroupID":4}}""")

        // The airing object is left unclosed so it can end two ways: closed by }} below as the
        // channel's live value, or extended with playstate and closed for AiringUpdate.
        val airing = """{"airing_id":"a","media_id":"m","alid":{"id":"alid-1","version":2},
            "schedule_start":"2024-05-01T10:00:00.000Z","schedule_end":"2024-05-01T11:00:00.000Z",
            "avails":[{"id":"av","version":1,"rights_hash":"h"}],"pcc_airing_id":"p","startover":true"""
        // Timestamps must write back in the exact form they were read, with milliseconds and Z.
        val channel = roundTrip<ChannelUpdate>(ChannelUpdate::class.java,
            """{"channel_id":"c1","generated_at":"2024-05-01T09:59:00.000Z","live":$airing}}""")
        // The 10:00 schedule start reads back with an hour of day of 10.
        assertEquals(10, channel.live!!.scheduleStart.hourOfDay)
        val update = roundTrip<AiringUpdate>(AiringUpdate::class.java, """$airing,"playstate":"playing"}""")
        // The playstate value playing maps to ProgramPlayState.Playing.
        assertEquals(ProgramPlayState.Playing, update.playState)
        // urn is absent from the JSON yet holds this value, and since the round trip passed, it is
        // not written out either.
        assertEquals("urn:dss:event:edge:cmp:airingstate", update.urn)
    }

    @Test
    fun fastcastMessagesCarryOperationCodes() {
        // op P reads as PUSH, and pl holds its JSON as a plain string, kept as such.
        val message = roundTrip<ServerMessage>(ServerMessage::class.java,
            """{"op":"P","rc":200,"sid":"s","mid":5,"tc":"topic","pl":"{}","hbi":30}""")
        assertEquals(Operation.PUSH, message.operation)
        // A default ConnectMessage writes only its op code C.
        assertEquals("""{"op":"C"}""", moshi.adapter(ConnectMessage::class.java).toJson(ConnectMessage()))
        roundTrip<SimpleTopicMessage>(SimpleTopicMessage::class.java, """{"tc":"t","sid":"s","op":"S"}""")
        // an unknown code and an unknown key
        assertEquals(Operation.UNKNOWN,
            moshi.adapter(ServerMessage::class.java).fromJson("""{"op":"Z","extra":{"a":[1]}}""")!!.operation)
    }

    @Test
    fun requiredFieldsMustBePresentAndNotNull() {
        val feed = moshi.adapter(ComponentFeedResponse::class.java)
        // A missing required key fails, and the message names the key.
        val missing = assertThrows(JsonDataException::class.java) { feed.fromJson("""{"components":[]}""") }
        assertTrue(missing.message!!, missing.message!!.contains("'reflection'"))
        // An explicit null for a non-null property fails as well, and the message names the
        // property.
        val nulled = assertThrows(JsonDataException::class.java) { moshi.adapter(Title::class.java).fromJson("""{"title":null}""") }
        assertTrue(nulled.message!!, nulled.message!!.contains("'title'"))
        // an unknown key is skipped; absent keys with defaults take them
        assertEquals(ComponentFeedResponse("r"), feed.fromJson("""{"reflection":"r","next":{"page":2}}"""))
    }
}
