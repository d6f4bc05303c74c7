package weatherresources

import com.evtetec.R

/** The weather screens' ids and menus in the app's resources. */
object WeatherIds {
    val toolbar = R.id.toolbar
}

object WeatherMenus {
    val weather_location_menu = R.menu.weather_location_menu
}
