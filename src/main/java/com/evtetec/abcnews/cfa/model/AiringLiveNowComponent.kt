/*
 * Moshi-serialized component whose data is an AiringLiveNow and whose refresh Updates is optional,
 * defaulting to null.
 */
package com.evtetec.abcnews.cfa.model

import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class AiringLiveNowComponent(
    override val type: String,
    override val data: AiringLiveNow,
    val refresh: Updates? = null,
) : Component<AiringLiveNow>
