package playback

import android.app.Notification

/** Told when the playback notification is posted (foreground while it plays) or cancelled. */
interface NotificationListener {

    fun onNotificationCancelled()

    fun onNotificationPosted(foreground: Boolean, notification: Notification, notificationId: Int)
}
