/*
 * Builds the PendingIntent that reopens the app's launch activity, carrying the media id, type and
 * params as extras.
 */
package playback

import android.app.PendingIntent
import android.content.Context
import androidx.core.os.bundleOf

/** Makes the intent a playback notification opens: the app's launch screen with the media request. */
class ContentIntentProvider(private val context: Context) {

    fun create(mediaId: String, type: String, params: Map<String, Any>, requestCode: Int): PendingIntent {
        // The !! throws when the package has no launch intent. bundleOf throws for param values
        // that a Bundle can't hold.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra(EXTRA_MEDIA_ID, mediaId)
            .putExtra(EXTRA_MEDIA_TYPE, type)
            .putExtra(EXTRA_MEDIA_PARAMS, bundleOf(*params.toList().toTypedArray()))
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same requestCode.
        // Distinct requestCodes keep notifications apart.
        return PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val EXTRA_MEDIA_ID = "playback.mediaId"
    }
}
