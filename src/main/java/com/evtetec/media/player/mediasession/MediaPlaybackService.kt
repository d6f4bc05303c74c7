/*
 * Runs a media browser service that owns one MediaSessionCompat and at most one SessionPlayer at a
 * time. It moves itself in and out of the foreground as playback notifications are posted or
 * cancelled. Play or prepare commands from the session go through loadMedia, which waits for both
 * player creation and the repository lookup with artwork, writes session metadata, and then hands
 * the player to the instance holder. Errors from loading or from the player set an error state on
 * the session, notify the holder and stop the service.
 */
package com.evtetec.media.player.mediasession

import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.evtetec.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.Pair

import media.Media
import media.MediaRepository

import notification.NotificationHelper

import player.Player
import player.fastForward
import player.rewind

import playerfactory.MediaPlayerFactory

import playback.ContentIntentProvider
import playback.MediaPlayerInstanceHolder
import playback.NotificationListener
import playback.PlaybackAnalytics
import playback.PlaybackNotificationManager
import playback.SessionCallback
import playback.SessionPlayer
import playback.loadArtwork
import playback.mediaParams
import playback.mediaType
import playback.releasePlayer
import playback.setPlaybackError
import playback.startPosition
import playback.updateMetadata

class MediaPlaybackService : MediaBrowserServiceCompat(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var mediaPlayerInstanceHolder: MediaPlayerInstanceHolder

    @Inject
    lateinit var mediaPlayerFactory: MediaPlayerFactory

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var mediaRepository: MediaRepository

    @Inject
    lateinit var contentIntentProvider: ContentIntentProvider

    @Inject
    lateinit var analytics: PlaybackAnalytics

    private lateinit var mediaSession: MediaSessionCompat

    private var player: SessionPlayer? = null

    private val disposables = CompositeDisposable()

    /**
     * Tracks whether startForeground is in effect, so repeated notification posts in the same
     * state do nothing.
     */
    private var foreground: Boolean = false

    private val notificationCallback = object : NotificationListener {
        override fun onNotificationCancelled() {
            stopForeground(true)
            foreground = false
            stopSelf()
        }

        override fun onNotificationPosted(foreground: Boolean, notification: Notification, notificationId: Int) {
            // Only state changes act: promote when the notification asks for foreground and the
            // service is not already there, and demote in the reverse case.
            if (foreground && !this@MediaPlaybackService.foreground) {
                // Starting the service explicitly keeps it running apart from any bound browser
                // clients before it is promoted.
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MediaPlaybackService.javaClass)
                )
                // Below API 33 the two-argument overload is used; from API 33 the media playback
                // service type is passed as well.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    startForeground(notificationId, notification)
                } else {
                    startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                }
                this@MediaPlaybackService.foreground = true
            } else if (!foreground && this@MediaPlaybackService.foreground) {
                this@MediaPlaybackService.foreground = false
                // Passing false drops foreground status but keeps the notification on screen.
                stopForeground(false)
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        // Injection must come before analytics.startSession and before any session callback
        // touches the injected fields.
        AndroidInjection.inject(this)
        mediaSession = MediaSessionCompat(baseContext, "MediaPlaybackService")
        mediaSession.setCallback(createSessionCallback())
        // Publishing the token is what lets browser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        analytics.startSession()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared and the player released before the session they report to is
        // released.
        mediaPlayerInstanceHolder.clear()
        player?.release()
        mediaSession.release()
        disposables.dispose()
        analytics.endSession()
    }

    @Suppress("RedundantNullableReturnType")
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Every client gets the same empty root, whatever its package or uid.
        return MediaBrowserServiceCompat.BrowserRoot("com.evtetec.media.player.mediasession.EMPTY_ROOT_ID", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        if (parentId == "com.evtetec.media.player.mediasession.EMPTY_ROOT_ID") {
            // The only root has no browsable children, so an empty result is sent.
            result.sendResult(null)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        player?.stop()
        stopPlaybackService()
    }

    private fun createSessionCallback(): SessionCallback {
        return object : SessionCallback() {

            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                loadMedia(mediaId, extras, true)
            }

            override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                loadMedia(mediaId, extras, false)
            }

            override fun onRewind() {
                // The skip amount is read from resources on each press, and rewind and
                // fast-forward use the same value.
                val positionOffsetSeconds =
                    resources.getInteger(R.integer.media_session_player_controls_skip_amount_seconds)
                currentPlayer()?.rewind(positionOffsetSeconds)
            }

            override fun onFastForward() {
                val positionOffsetSeconds =
                    resources.getInteger(R.integer.media_session_player_controls_skip_amount_seconds)
                currentPlayer()?.fastForward(positionOffsetSeconds)
            }

            override fun onStop() {
                // The holder is cleared first, so its player entry is gone before the service
                // stops.
                mediaPlayerInstanceHolder.clear()
                stopPlaybackService()
                super.onStop()
            }

            /**
             * Reads the field at call time, so commands always reach the most recently created
             * player.
             */
            override fun currentPlayer(): SessionPlayer? = player
        }
    }

    private fun loadMedia(mediaId: String?, extras: Bundle?, shouldStart: Boolean) {
        val type = extras.mediaType()
        // Without an id or a media type in the extras, the command is ignored.
        if (mediaId != null && type != null) {
            // zip emits only after both sources succeed, so metadata can use the prepared player's
            // duration. A failure in player creation reaches reportError. Lookup failures never
            // do, because loadMediaItem falls back to a bare item.
            val disposable = Single.zip(
                createMediaPlayer(mediaId, type, extras.mediaParams(), extras.startPosition()),
                loadMediaItem(mediaId),
                BiFunction<Player, Pair<Media, Bitmap?>, Player> { player, mediaItemAndArtwork ->
                    val (mediaItem, artwork) = mediaItemAndArtwork
                    updateMetadata(
                        mediaSession,
                        mediaId,
                        player.duration,
                        mediaItem.details?.title,
                        mediaItem.details?.subtitle,
                        artwork
                    )
                    player
                }
            ).subscribe({
                // Play commands start the player here. Prepare commands leave it prepared but
                // idle.
                if (shouldStart) {
                    it.start()
                }
                mediaPlayerInstanceHolder.set(mediaId, it)
            }, { reportError(it) })
            // Pending loads are cancelled when onDestroy disposes this container.
            disposables.add(disposable)
        }
    }

    private fun reportError(error: Throwable) {
        mediaSession.setPlaybackError(error)
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        mediaPlayerInstanceHolder.onError(error)
        stopPlaybackService()
    }

    private fun stopPlaybackService() {
        stopForeground(true)
        foreground = false
        stopSelf()
    }

    private fun createMediaPlayer(
        mediaId: String,
        type: String,
        params: Map<String, Any>,
        startPosition: Int
    ) = mediaPlayerFactory.create(mediaId, type, params)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap {
            // The notification id and the content intent both use mediaId.hashCode(), so reloading
            // the same id reuses the same notification slot.
            val notificationManager = PlaybackNotificationManager(
                this,
                mediaSession,
                notificationCallback,
                mediaId.hashCode(),
                contentIntentProvider.create(mediaId, type, params, mediaId.hashCode()),
                notificationHelper
            )
            // The player reports progress through this lambda, and the notification updates with
            // it.
            val progressUpdater: (Int) -> Unit = { notificationManager.update(it) }
            // handleError is passed without the session error step, so player failures stop the
            // service without a session error state.
            val player = SessionPlayer(it, mediaSession, progressUpdater, ::handleError)
            // Each new player gets a fresh analytics session, which closes the one started in
            // onCreate or by the previous player.
            analytics.endSession()
            analytics.startSession()
            // The previous player is released before the new one takes its place.
            releasePlayer(this.player)
            this.player = player
            // The Single returned by prepare becomes the value of flatMap, so zip waits for
            // preparation to finish.
            player.prepare(startPosition)
        }

    private fun loadMediaItem(mediaId: String): Single<Pair<Media, Bitmap?>> {
        // The repository is always queried with the type "audio", whatever media type the extras
        // carried.
        return mediaRepository.getMedia(mediaId, "audio")
            .map { mediaItem ->
                val artworkResUrl = mediaItem.image?.url.orEmpty()
                val artwork =
                    if (artworkResUrl.isNotEmpty()) loadArtwork(this, artworkResUrl) else null
                mediaItem to artwork
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Media(mediaId) to null }
    }
}
