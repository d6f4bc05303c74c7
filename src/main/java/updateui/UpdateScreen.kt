/*
 * Lays out the update prompt as a centred column on a full-screen surface. With no UpdateInfo it
 * shows one up-to-date line. Otherwise it shows a headline chosen by the mandatory flag, the
 * version, and a button whose tap passes the store URL to the ActivityHelper.
 */
package updateui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import helpers.ActivityHelper
import updatedeps.UpdateDependencies
import updatemodel.UpdateInfo

/** Tells that an update is required or available and opens its store page; without [appUpdateInfo] there is none. */
@Composable
fun UpdateScreen(appUpdateInfo: UpdateInfo?, activityHelper: ActivityHelper, updateDependencies: UpdateDependencies) {
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Null means no newer version was found, so there is no store page and no button.
            if (appUpdateInfo == null) {
                Text("The app is up to date")
            } else {
                Text(if (appUpdateInfo.mandatory) "Update required" else "Update available", style = MaterialTheme.typography.headlineMedium)
                Text("Version ${appUpdateInfo.version}")
                Button(onClick = { activityHelper.openUrl(appUpdateInfo.storeUrl) }) { Text("Update") }
            }
        }
    }
}
