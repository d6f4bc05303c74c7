/*
 * Posts or cancels one notification id for a media session. update cancels on STOPPED. For any
 * other state, it builds the notification from the session's current metadata and marks it ongoing
 * only while playing. The listener then hears of the change, with playing passed as the foreground
 * flag.
 */
package playback

import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.app.NotificationCompat.MediaStyle
import notification.NotificationHelper

/**
 * The notification of one media item's playback. [update] shows it for a playback state, from the
 * session's metadata: ongoing (foreground) while playing, cancelled once stopped.
 */
class PlaybackNotificationManager(
    context: Context,
    private val session: MediaSessionCompat,
    private val listener: NotificationListener,
    private val notificationId: Int,
    private val contentIntent: PendingIntent,
    private val notificationHelper: NotificationHelper
) {

    fun update(state: Int) {
        // Stopped returns early: the notification is cancelled and nothing is built.
        if (state == PlaybackStateCompat.STATE_STOPPED) {
            notificationHelper.cancel(notificationId)
            listener.onNotificationCancelled()
            return
        }
        val playing = state == PlaybackStateCompat.STATE_PLAYING
        // Metadata may be unset before updateMetadata runs; then the title, text and icon are all
        // null.
        val description = session.controller.metadata?.description
        // builder also creates the channel if it is missing. The title falls back to the media id
        // when metadata has no title.
        val notification = notificationHelper.builder()
            .setContentTitle(description?.title ?: description?.mediaId)
            .setContentText(description?.subtitle)
            .setLargeIcon(description?.iconBitmap)
            .setContentIntent(contentIntent)
            .setOngoing(playing)
            .setStyle(MediaStyle().setMediaSession(session.sessionToken))
            .build()
        notificationHelper.notify(notificationId, notification)
        // The listener is called after notify, so it is handed a notification that has already
        // been posted.
        listener.onNotificationPosted(playing, notification, notificationId)
    }
}
