/*
 * Activity that supplies its toolbar view id and menu resource to its base class and turns the
 * home button into navigating up; other menu items go to the base handler.
 */
package com.evtetec.weather.location

import android.view.MenuItem
import baseui.ToolbarMenuActivity
import com.evtetec.R
import navigation.ActivityNavigator

class WeatherLocationNativeActivity : ToolbarMenuActivity() {

    override val toolbarId: Int = R.id.toolbar
    override val menuResId: Int = R.menu.weather_location_menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                ActivityNavigator.navigateUp(this)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
