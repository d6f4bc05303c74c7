/*
 * Wraps update-screen content in a Material 3 theme, using Material's stock dark or light colour
 * scheme as the configuration's darkTheme picks, with typography taken from the app's
 * AppTypography.
 */
package updatetheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import designsystem.AppTypography
import updatemodel.UpdateThemeConfiguration

@Composable
fun UpdateTheme(themeConfiguration: UpdateThemeConfiguration, typography: AppTypography, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (themeConfiguration.darkTheme) darkColorScheme() else lightColorScheme(),
        typography = typography.typography,
        content = content
    )
}
