package updatemodel

/** How the update screen is themed. */
data class UpdateThemeConfiguration(val darkTheme: Boolean)
