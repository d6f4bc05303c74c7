package designsystem

import androidx.compose.material3.Typography

/** The app's text styles. */
class AppTypography(val typography: Typography = Typography())
