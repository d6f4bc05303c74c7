/*
 * Turns a media item into a Player backed by an Android MediaPlayer; only the audio type is
 * accepted, and it streams from the url param. create does its checks and setup lazily inside a
 * Single, and it releases the MediaPlayer if setup throws. The AudioPlayer must go through prepare
 * before start. MediaPlayer errors fail a pending prepare if one is waiting, and otherwise reach
 * onError.
 */
package playerfactory

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import player.Player
import java.io.IOException

/** Creates the players of media items: audio plays on Android's MediaPlayer from the `url` param. */
class MediaPlayerFactory(private val context: Context) {

    /**
     * fromCallable runs nothing until subscribed, so each subscription builds its own MediaPlayer
     * and a failed require becomes the Single's error.
     */
    fun create(mediaId: String, type: String, params: Map<String, Any>): Single<Player> = Single.fromCallable {
        require(type == AUDIO) { "No player for $type media $mediaId" }
        val url = requireNotNull(params[URL] as? String) { "No url for media $mediaId" }
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.setDataSource(context, Uri.parse(url))
        } catch (e: Exception) {
            // Frees the native player that setup left half-configured; rethrowing still fails the
            // Single.
            mediaPlayer.release()
            throw e
        }
        AudioPlayer(mediaPlayer)
    }

    private class AudioPlayer(private val mediaPlayer: MediaPlayer) : Player {

        /**
         * Set only between a prepare call and its prepared or error callback, so the error
         * listener can tell which Single to fail.
         */
        private var preparing: SingleEmitter<Player>? = null

        override var onError: (Throwable) -> Unit = {}

        init {
            mediaPlayer.setOnErrorListener { _, what, extra ->
                val error = IOException("MediaPlayer error $what ($extra)")
                // tryOnError returns a Boolean, so the elvis reaches onError only when no prepare
                // is waiting; returning true tells MediaPlayer the error is handled.
                preparing?.tryOnError(error) ?: onError(error)
                preparing = null
                true
            }
        }

        override val duration get() = mediaPlayer.duration.toLong()

        override val position get() = mediaPlayer.currentPosition.toLong()

        override fun prepare(startPosition: Int): Single<Player> = Single.create { emitter ->
            preparing = emitter
            mediaPlayer.setOnPreparedListener {
                preparing = null
                if (startPosition > 0) it.seekTo(startPosition)
                emitter.onSuccess(this)
            }
            mediaPlayer.prepareAsync()
        }

        override fun start() = mediaPlayer.start()

        override fun stop() = mediaPlayer.stop()

        override fun seekTo(position: Long) = mediaPlayer.seekTo(position.toInt())

        override fun release() = mediaPlayer.release()
    }

    companion object {
        const val AUDIO = "audio"
        const val URL = "url"
    }
}
