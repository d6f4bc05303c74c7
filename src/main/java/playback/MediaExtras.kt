package playback

import android.os.Bundle

/** The keys of a media request's extras: its media type, player params and start position (ms). */
const val EXTRA_MEDIA_TYPE = "playback.mediaType"
const val EXTRA_MEDIA_PARAMS = "playback.mediaParams"
const val EXTRA_START_POSITION = "playback.startPosition"

fun Bundle?.mediaType(): String? = this?.getString(EXTRA_MEDIA_TYPE)

@Suppress("DEPRECATION")
fun Bundle?.mediaParams(): Map<String, Any> {
    val params = this?.getBundle(EXTRA_MEDIA_PARAMS) ?: return emptyMap()
    return params.keySet().mapNotNull { key -> params.get(key)?.let { key to it } }.toMap()
}

fun Bundle?.startPosition(): Int = this?.getInt(EXTRA_START_POSITION) ?: 0
