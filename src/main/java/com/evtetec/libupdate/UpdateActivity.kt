/*
 * Shows the update screen inside the update theme and passes it update info read from the
 * launching intent. The four public lateinit fields are set from outside, and they must hold
 * values before the content first composes, because the setContent block reads all of them.
 */
package com.evtetec.libupdate

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import designsystem.AppTypography
import helpers.ActivityHelper
import updatedeps.UpdateDependencies
import updatemodel.UpdateInfo
import updatemodel.UpdateThemeConfiguration
import updatetheme.UpdateTheme
import updateui.UpdateScreen

class UpdateActivity : BaseActivity() {
    lateinit var updateThemeConfiguration: UpdateThemeConfiguration
    lateinit var typography: AppTypography
    lateinit var activityHelper: ActivityHelper
    lateinit var updateDependencies: UpdateDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // On API 33 and later the typed overload is used, and below that the untyped one. A
        // missing "AppUpdateInfo" extra gives null, which is passed to the screen unchanged.
        val updateInfo: UpdateInfo? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("AppUpdateInfo", UpdateInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("AppUpdateInfo")
            }

        setContent {
            UpdateTheme(
                themeConfiguration = updateThemeConfiguration,
                typography = typography
            ) {
                UpdateScreen(
                    appUpdateInfo = updateInfo,
                    activityHelper = activityHelper,
                    updateDependencies = updateDependencies
                )
            }
        }
    }
}
