package navigation

import android.app.Activity
import android.content.Intent
import androidx.core.app.NavUtils

object ActivityNavigator {

    /** Goes up: back to the screen's parent activity (the manifest's parentActivityName) and closes this one. */
    fun navigateUp(activity: Activity) {
        NavUtils.getParentActivityIntent(activity)?.let { activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
        activity.finish()
    }
}
