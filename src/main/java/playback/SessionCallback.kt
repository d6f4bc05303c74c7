package playback

import android.support.v4.media.session.MediaSessionCompat

/** The media session's callback, which acts on the player the session plays now. */
abstract class SessionCallback : MediaSessionCompat.Callback() {

    abstract fun currentPlayer(): SessionPlayer?
}
