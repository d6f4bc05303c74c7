/*
 * Wraps a Player by delegation and mirrors its state into a media session. After delegating,
 * prepare, start, stop and seekTo each publish a playback state and pass it to progress. Every
 * other member goes straight to the wrapped player.
 */
package playback

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import io.reactivex.Single
import player.Player

/**
 * A player joined to a media session: each change of its state is published as the session's
 * playback state and handed to [progress]; errors while playing go to onError.
 */
class SessionPlayer(
    private val player: Player,
    private val session: MediaSessionCompat,
    private val progress: (Int) -> Unit,
    onError: (Throwable) -> Unit
) : Player by player {

    /**
     * The last published state, kept so that seekTo can publish it again. It stays STATE_NONE
     * until the first publish.
     */
    private var state = PlaybackStateCompat.STATE_NONE

    init {
        // Overwrites any onError handler the wrapped player already had.
        player.onError = onError
    }

    /**
     * Publishes PAUSED once the inner prepare emits, and emits this wrapper rather than the inner
     * player, so later calls still publish.
     */
    override fun prepare(startPosition: Int): Single<Player> =
        player.prepare(startPosition).map { publish(PlaybackStateCompat.STATE_PAUSED) }

    override fun start() {
        player.start()
        publish(PlaybackStateCompat.STATE_PLAYING)
    }

    override fun stop() {
        player.stop()
        publish(PlaybackStateCompat.STATE_STOPPED)
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
        // Publishes the unchanged state again with the position read after the seek. For example,
        // paused then seekTo(40000) publishes PAUSED at the player's new position.
        publish(state)
    }

    private fun publish(state: Int): Player {
        this.state = state
        // Speed is 1 only while playing; the session uses it to advance the shown position between
        // updates.
        val speed = if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f
        session.setPlaybackState(
            PlaybackStateCompat.Builder().setActions(ACTIONS).setState(state, player.position, speed).build()
        )
        // progress runs after the session is updated, so both see the same state.
        progress(state)
        return this
    }

    private companion object {
        /**
         * These actions are advertised in every published state.
         */
        const val ACTIONS = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_REWIND or
            PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_STOP
    }
}

fun releasePlayer(player: SessionPlayer?) {
    player?.release()
}
