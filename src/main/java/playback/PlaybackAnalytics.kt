package playback

import android.os.SystemClock
import android.util.Log

/** Times the playback sessions and logs how long each one lasted when it ends. */
class PlaybackAnalytics {

    private var sessionStart: Long? = null

    fun startSession() {
        sessionStart = SystemClock.elapsedRealtime()
    }

    fun endSession() {
        val start = sessionStart ?: return
        sessionStart = null
        Log.i("PlaybackAnalytics", "playback session ended after ${SystemClock.elapsedRealtime() - start} ms")
    }
}
