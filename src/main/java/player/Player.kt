package player

import io.reactivex.Single

/** A player of one media item. Positions and the duration are in milliseconds. */
interface Player {
    val duration: Long
    val position: Long

    /** Receives the errors raised while playing. */
    var onError: (Throwable) -> Unit

    /** Prepares the media and moves to [startPosition]; emits the player once it can start. */
    fun prepare(startPosition: Int): Single<Player>

    fun start()

    fun stop()

    fun seekTo(position: Long)

    fun release()
}

fun Player.rewind(seconds: Int) = seekTo((position - seconds * 1000L).coerceAtLeast(0))

fun Player.fastForward(seconds: Int) = seekTo((position + seconds * 1000L).coerceAtMost(duration))
