/*
 * Injectable Extension that holds an optional Android Context and declares no members.
 */
package com.jalnovo.sdk.media

import android.content.Context
import com.jalnovo.sdk.plugin.Extension
import javax.inject.Inject

class AnalyticsNetworkHelper @Inject constructor(private val context: Context?) : Extension
