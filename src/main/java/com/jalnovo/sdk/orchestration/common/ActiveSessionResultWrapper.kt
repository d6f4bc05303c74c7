package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep

/**
 * The data of the active-session query's response.
 */
@Keep
data class ActiveSessionResultWrapper(val activeSession: Session)
