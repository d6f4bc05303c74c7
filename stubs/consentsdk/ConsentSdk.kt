/*
 * Stand-in for the outside consent-management SDK, which can't be had: it keeps the user's marketing consent
 * in its own settings file, shows its settings view (a switch) over an activity, closes it, and tells its
 * listeners of each consent change.
 */
package consentsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import java.util.concurrent.CopyOnWriteArrayList

class ConsentSdk(context: Context) {

    private val store = context.getSharedPreferences("consent", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    var marketingConsent: Boolean
        get() = store.getBoolean(MARKETING, false)
        set(value) {
            store.edit().putBoolean(MARKETING, value).apply()
            listeners.forEach { it(value) }
        }

    fun addConsentListener(listener: (Boolean) -> Unit) {
        listeners += listener
    }

    fun removeConsentListener(listener: (Boolean) -> Unit) {
        listeners -= listener
    }

    /** Reads the stored consent here (throws when it can't), then shows the view on the main thread and calls [shown]. */
    fun showSettingsView(activity: Activity, shown: () -> Unit) {
        val consent = marketingConsent
        activity.runOnUiThread {
            val view = LinearLayout(activity).apply {
                tag = SETTINGS_VIEW
                gravity = Gravity.CENTER
                setBackgroundColor(Color.WHITE)
                addView(Switch(activity).apply {
                    text = "Marketing communications"
                    isChecked = consent
                    setOnCheckedChangeListener { _, on -> marketingConsent = on }
                })
            }
            activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            shown()
        }
    }

    fun closeSettingsView(activity: Activity) {
        val view = activity.window.decorView.findViewWithTag<View>(SETTINGS_VIEW) ?: return
        (view.parent as ViewGroup).removeView(view)
    }

    private companion object {
        const val MARKETING = "marketing"
        const val SETTINGS_VIEW = "consent_settings_view"
    }
}
