package homeevent

import android.content.Intent

/** A back press on the home screen. */
object HomeNavigationEvent

/** A volume key released on the home screen: true for up, false for down. */
data class KeyNavigationEvent(val up: Boolean)

/** A new intent delivered to the home screen. */
data class NewIntentEvent(val intent: Intent)
