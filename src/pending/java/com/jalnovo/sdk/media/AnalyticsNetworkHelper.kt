package com.jalnovo.sdk.media

import android.content.Context
import com.jalnovo.sdk.plugin.Extension
import r80.a_2

/**
 * Holds a possibly null Context and declares no members of its own.
 */
class AnalyticsNetworkHelper @a_2 constructor(private val context: Context?) : Extension
