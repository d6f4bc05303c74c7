/*
 * Exercises MediaPlaybackService under Robolectric against a local ContentApiServer whose URL is
 * put into the app settings, with ShadowMediaPlayer told that the test URL holds 60 s of media.
 * Requests go straight to the session's callback, fetched by reflection. Metadata is read from the
 * session implementation's fields, and playback state through a MediaControllerCompat. load()
 * fires a request and polls until the app's mediaPlayerInstanceHolder shows a media id or an
 * error. The tests cover browsing the empty root, playing with seek and stop, preparing without
 * starting, media the content API does not know, and a player that fails to be created.
 */
package com.evtetec.media.player.mediasession

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.media.MediaBrowserServiceCompat
import com.evtetec.abcnews.application.NewsApplication
import com.evtetec.contentserver.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import playback.EXTRA_MEDIA_PARAMS
import playback.EXTRA_MEDIA_TYPE
import playback.EXTRA_START_POSITION
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MediaPlaybackServiceTest {

    private val app = RuntimeEnvironment.getApplication() as NewsApplication
    private val holder = app.mediaPlayerInstanceHolder
    /**
     * Started as each test instance is built; JUnit builds one instance per test, and tearDown
     * stops it.
     */
    private val contentApi = ContentApiServer().start()
    private lateinit var service: MediaPlaybackService
    private lateinit var controller: MediaControllerCompat

    /** The session as the service joined it; Robolectric's MediaController reaches no session, so tests call its callback. */
    private lateinit var session: MediaSessionCompat

    @Before
    fun setUp() {
        // The API address must be stored before the service is created below.
        app.settings.edit().putString(NewsApplication.CONTENT_API_URL, contentApi.url).commit()
        // 60 000 ms duration and zero preparation delay, which is where the duration asserted in
        // the metadata comes from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), ShadowMediaPlayer.MediaInfo(60_000, 0))
        service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        session = field(service, "mediaSession") as MediaSessionCompat
        controller = MediaControllerCompat(app, service.sessionToken!!)
    }

    @After
    fun tearDown() = contentApi.stop()

    @Test
    fun browserGetsTheRootWithNoChildren() {
        val component = ComponentName(app, MediaPlaybackService::class.java)
        // Makes bindService hand the browser the binder this service returns for the browser
        // interface, so connect reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        idle()
        var listed: List<MediaBrowserCompat.MediaItem>? = null
        var noChildren = false
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                listed = children
            }

            // onError here means the service gave no children list for the root.
            override fun onError(parentId: String) {
                noChildren = true
            }
        })
        idle()
        assertEquals("com.evtetec.media.player.mediasession.EMPTY_ROOT_ID", browser.root)
        assertTrue(noChildren)
        assertNull(listed)
    }

    @Test
    fun playsMediaInForegroundSkipsAndStops() {
        contentApi.putMedia("a1", """{"id":"a1","details":{"title":"Morning news","subtitle":"WABC"}}""")
        load { onPlayFromMediaId("a1", extras(startPosition = 30_000)) }

        val metadata = metadata()!!
        assertEquals("Morning news", metadata.description.title)
        assertEquals("WABC", metadata.description.subtitle)
        assertEquals(60_000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)
        // The foreground notification id is the media id's hashCode.
        assertEquals("a1".hashCode(), shadowOf(service).lastForegroundNotificationId)
        // The 30 000 ms start position from the extras is applied before playback.
        assertEquals(30_000L, holder.player!!.position)

        // Each step moves 10 000 ms: rewind takes 30 000 to 20 000, fast-forward brings it back to
        // 30 000.
        callback().onRewind()
        idle()
        assertEquals(20_000L, holder.player!!.position)
        callback().onFastForward()
        idle()
        assertEquals(30_000L, holder.player!!.position)

        // Stopping clears the holder's media id, leaves the foreground and stops the service
        // itself.
        callback().onStop()
        assertNull(holder.mediaId)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun prepareDoesAllButStart() {
        contentApi.putMedia("a1", """{"id":"a1","details":{"title":"Morning news"}}""")
        load { onPrepareFromMediaId("a1", extras()) }

        assertEquals("Morning news", metadata()!!.description.title)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState.state)
        // Preparing posts one notification yet never promotes the service to the foreground.
        assertEquals(1, notifications().size)
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun unknownMediaPlaysUnderItsId() {
        // Nothing was put for "x9", so the metadata has the id but no title; playback still
        // starts.
        load { onPlayFromMediaId("x9", extras()) }

        assertEquals("x9", metadata()!!.description.mediaId)
        assertNull(metadata()!!.description.title)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)
        assertEquals("x9".hashCode(), shadowOf(service).lastForegroundNotificationId)
    }

    @Test
    fun playerThatCannotBeCreatedSetsPlaybackErrorAndStops() {
        // Makes the shadow player throw this IOException for the test URL.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), IOException("unreachable"))
        load { onPlayFromMediaId("a1", extras()) }

        assertEquals(PlaybackStateCompat.STATE_ERROR, controller.playbackState.state)
        assertEquals("unreachable", controller.playbackState.errorMessage)
        assertTrue(holder.error is IOException)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // A failed player leaves no notification behind.
        assertTrue(notifications().isEmpty())
    }

    /**
     * Audio type, the media URL under "url" in the params bundle, and the start position in
     * milliseconds.
     */
    private fun extras(startPosition: Int = 0): Bundle = bundleOf(
        EXTRA_MEDIA_TYPE to "audio", EXTRA_MEDIA_PARAMS to bundleOf("url" to URL), EXTRA_START_POSITION to startPosition
    )

    /** Runs [request] on the session's callback and waits until the load has set the player or failed. */
    private fun load(request: MediaSessionCompat.Callback.() -> Unit) {
        callback().request()
        // Polls up to 500 times, 10 ms apart (about 5 s), because the load can finish off the main
        // thread. It returns early once the holder has a media id or an error, idling once more so
        // work posted back is processed. After the last try it just returns and the assertions
        // report the failure.
        repeat(500) {
            idle()
            if (holder.mediaId != null || holder.error != null) return idle()
            Thread.sleep(10)
        }
    }

    /**
     * getCallback is looked up on the implementation's runtime class and made accessible before
     * being invoked.
     */
    private fun callback() = impl().javaClass.getMethod("getCallback").run {
        isAccessible = true
        invoke(impl()) as MediaSessionCompat.Callback
    }

    private fun impl() = field(session, "mImpl")!!

    private fun metadata() = field(impl(), "mMetadata") as MediaMetadataCompat?

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks from the runtime class up through its superclasses to the first that declares the
     * field, so inherited private fields are found too. It fails with an exception when no class
     * in the chain declares the name.
     */
    private fun field(target: Any, name: String): Any? {
        var type: Class<*> = target.javaClass
        while (type.declaredFields.none { it.name == name }) type = type.superclass
        return type.getDeclaredField(name).run {
            isAccessible = true
            get(target)
        }
    }

    private companion object {
        const val URL = "http://media.example/a1.mp3"
    }
}
