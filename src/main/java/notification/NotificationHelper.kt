package notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evtetec.R

/** Posts and cancels the app's playback notifications, on a channel of their own. */
class NotificationHelper(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    /** A builder for a notification on the playback channel, which is created when missing. */
    fun builder(): NotificationCompat.Builder {
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.playback_channel_name))
                .build()
        )
        return NotificationCompat.Builder(context, CHANNEL).setSmallIcon(android.R.drawable.ic_media_play)
    }

    fun notify(id: Int, notification: android.app.Notification) = manager.notify(id, notification)

    fun cancel(id: Int) = manager.cancel(id)

    private companion object {
        const val CHANNEL = "playback"
    }
}
