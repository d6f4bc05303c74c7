package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Starts other apps' activities from the app. */
class ActivityHelper(private val context: Context) {

    /** Opens [url] in the app that handles it (the store, a browser). */
    fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
