package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The active-session query takes no variables: this is written as an empty object.
 */
@Keep
@JsonClass(generateAdapter = true)
class SessionRequestVariables
