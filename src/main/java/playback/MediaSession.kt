package playback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import java.net.URL

/** Sets the session's metadata for a media item; a missing title leaves the item under its id. */
fun updateMetadata(
    session: MediaSessionCompat,
    mediaId: String,
    duration: Long,
    title: String?,
    subtitle: String?,
    artwork: Bitmap?
) = session.setMetadata(
    MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
        .build()
)

/** Puts the session in the error state, with the error's message. */
fun MediaSessionCompat.setPlaybackError(error: Throwable) = setPlaybackState(
    PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
        .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, error.message ?: error.toString())
        .build()
)

/** Downloads the artwork at [url] (blocking); null when it can't be read. */
@Suppress("UNUSED_PARAMETER")
fun loadArtwork(context: Context, url: String): Bitmap? =
    runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
