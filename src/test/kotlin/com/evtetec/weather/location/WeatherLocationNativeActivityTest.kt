/*
 * Checks, under Robolectric, the toolbar of WeatherLocationNativeActivity. It expects the "Weather
 * location" title and a "Search" menu item whose selection the activity does not consume. Tapping
 * the toolbar's up button must finish the activity and start HomeActivity.
 */
package com.evtetec.weather.location

import android.os.Looper
import android.widget.ImageButton
import android.widget.Toolbar
import androidx.core.view.children
import com.evtetec.R
import com.evtetec.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherLocationNativeActivityTest {

    @Test
    fun toolbarShowsMenuAndUpNavigatesUp() {
        val activity = Robolectric.buildActivity(WeatherLocationNativeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Weather location", toolbar.title)
        val search = toolbar.menu.findItem(R.id.weather_location_search)
        assertEquals("Search", search.title)

        // false: the activity leaves the search item unhandled and stays open.
        assertFalse(activity.onOptionsItemSelected(search))
        assertFalse(activity.isFinishing)

        // single() also asserts the toolbar holds exactly one ImageButton, the up button.
        toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
