/*
 * Robolectric checks of back, key and touch handling. HomeActivity turns back presses, volume keys
 * and new intents into events on its events stream and stays open, while every other listed screen
 * finishes on back. The home pager consumes D-pad keys, ignores touch and keeps all its pages
 * attached.
 */
package com.evtetec.activity.home

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evtetec.R
import com.evtetec.abcnews.welcomescreen.WelcomeScreenActivity
import com.evtetec.activity.home.view.HomeViewPager
import com.evtetec.cuento.entity.article.ArticleEntityActivity
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity
import com.evtetec.cuento.entity.shows.ShowEntityActivity
import com.evtetec.cuento.entity.topic.TopicLayoutActivity
import com.evtetec.cuento.layout.blog.BlogLayoutActivity
import com.evtetec.entityselection.EntitySelectionActivity
import homeevent.HomeNavigationEvent
import homeevent.KeyNavigationEvent
import homeevent.NewIntentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeEmitsNavigationEvents() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // Subscribed before any input, so every event is recorded in order.
        val events = home.events.test()

        home.onBackPressedDispatcher.onBackPressed()
        home.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        home.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN))
        // Enter has no matching entry in the expected list, so it must emit nothing.
        home.onKeyUp(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val intent = Intent("refresh")
        // The same Intent instance is expected back inside NewIntentEvent.
        controller.newIntent(intent)

        events.assertValues(HomeNavigationEvent, KeyNavigationEvent(true), KeyNavigationEvent(false), NewIntentEvent(intent))
        // Back on home became an event instead of closing the activity.
        assertFalse(home.isFinishing)
    }

    @Test
    fun otherScreensCloseOnBack() {
        val screens = listOf(
            WelcomeScreenActivity::class.java, EntitySelectionActivity::class.java, ArticleEntityActivity::class.java,
            PodcastEntityActivity::class.java, ShowEntityActivity::class.java, TopicLayoutActivity::class.java,
            BlogLayoutActivity::class.java
        )
        for (screen in screens) {
            // Each listed screen must extend BaseActivity, or the back-press cast throws
            // ClassCastException.
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            (activity as base.BaseActivity).onBackPressedDispatcher.onBackPressed()
            // The screen's simple name labels which screen failed to finish.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun homePagerSwallowsDpadKeepsPagesAndIgnoresTouch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pager = home.findViewById<HomeViewPager>(R.id.home_pager)

        // D-pad presses, diagonal ones included, are consumed before the input method sees them.
        assertTrue(pager.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)))
        assertTrue(pager.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN_LEFT)))
        // Enter is left for normal dispatch, and a null event returns false instead of throwing.
        assertFalse(pager.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertFalse(pager.dispatchKeyEventPreIme(null))

        val now = SystemClock.uptimeMillis()
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // Touch is neither handled nor intercepted, so swipes cannot change the page.
        assertFalse(pager.onTouchEvent(touch))
        assertFalse(pager.onInterceptTouchEvent(touch))

        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 4
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(container.context).also { container.addView(it) }
        }
        // With four pages the offscreen limit follows the count, and all four pages are
        // instantiated as children at once.
        assertEquals(4, pager.offscreenPageLimit)
        assertEquals(4, pager.childCount)
    }
}
