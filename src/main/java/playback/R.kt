package playback

/** The playback resources, which are part of the app's resource table. */
object R {
    object integer {
        const val media_session_player_controls_skip_amount_seconds =
            com.evtetec.R.integer.media_session_player_controls_skip_amount_seconds
    }
}
