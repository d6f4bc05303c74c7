package playback

import player.Player

/** The media the service plays now, for the rest of the app: its id and player, or the error that ended it. */
class MediaPlayerInstanceHolder {

    var mediaId: String? = null
        private set
    var player: Player? = null
        private set
    var error: Throwable? = null
        private set

    fun set(mediaId: String, player: Player) {
        this.mediaId = mediaId
        this.player = player
        error = null
    }

    fun clear() {
        mediaId = null
        player = null
    }

    fun onError(error: Throwable) {
        clear()
        this.error = error
    }
}
