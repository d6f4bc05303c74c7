/*
 * Drives MarketingPrivacyActivity under Robolectric with RxJava's io scheduler replaced, so the
 * screen stays in its loading state until load() runs the queued work and advances the main
 * looper. Events sent through the app's courier are recorded by a TestObserver created in setUp.
 * One test loads the settings view, taps its switch and expects exactly one PrivacyChangedEvent,
 * with no further event when the activity is destroyed. The other stores a consent value that
 * makes the load fail and expects an ErrorEvent and a finishing activity.
 */
package com.evtetec.libmarketingprivacy

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.Switch
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.evtetec.abcnews.application.NewsApplication
import errors.ErrorEvent
import events.PrivacyChangedEvent
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MarketingPrivacyActivityTest {

    /** Holds the load, which the screen subscribes on the io scheduler, until the test lets it run. */
    private val io = TestScheduler()
    private lateinit var app: NewsApplication
    private lateinit var sent: TestObserver<Any>

    @Before
    fun setUp() {
        // Installed before any activity is built, so Schedulers.io() hands the screen the
        // TestScheduler.
        RxJavaPlugins.setIoSchedulerHandler { io }
        app = RuntimeEnvironment.getApplication() as NewsApplication
        // no animation: the loading indicator would otherwise spin frame after frame while the looper idles
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Subscribed before the activity starts, so events sent during start-up are recorded too.
        sent = app.courier.events().test()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun loadsSettingsViewReportsChangesAndClosesItOnExit() {
        val controller = Robolectric.buildActivity(MarketingPrivacyActivity::class.java).setup()
        val activity = controller.get()
        // Before load() nothing queued on io has run: the progress indicator shows and the
        // settings view is absent.
        assertTrue(loading(activity))
        assertNull(settingsSwitch(activity))

        load()
        assertFalse(loading(activity))
        settingsSwitch(activity)!!.performClick()
        sent.assertValues(PrivacyChangedEvent)

        controller.pause().stop().destroy()
        assertNull(settingsSwitch(activity))
        // Still one value: tearing the screen down removes the view without sending another event.
        sent.assertValues(PrivacyChangedEvent)
    }

    @Test
    fun failedLoadReportsErrorAndFinishes() {
        // stored consent the consent SDK can't read
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putString("marketing", "yes").commit()
        val activity = Robolectric.buildActivity(MarketingPrivacyActivity::class.java).setup().get()

        load()
        // single() also fails if the error is not the only event sent.
        val error = sent.values().single() as ErrorEvent
        assertTrue(error.error is ClassCastException)
        assertTrue(activity.isFinishing)
        assertFalse(loading(activity))
        assertNull(settingsSwitch(activity))
    }

    private fun load() {
        io.triggerActions()
        // Runs the work queued on io, then lets the main looper process what the load posted back,
        // for up to 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Finds the consent settings view by its tag and takes its first child as the switch; null
     * when no view with that tag is in the window.
     */
    private fun settingsSwitch(activity: MarketingPrivacyActivity): Switch? =
        activity.window.decorView.findViewWithTag<ViewGroup>("consent_settings_view")?.getChildAt(0) as Switch?

    private fun loading(activity: MarketingPrivacyActivity): Boolean {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun has(node: SemanticsNode): Boolean =
            SemanticsProperties.ProgressBarRangeInfo in node.config || node.children.any(::has)
        return has((content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }
}
