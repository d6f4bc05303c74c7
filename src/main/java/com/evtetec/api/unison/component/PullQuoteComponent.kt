/*
 * Component whose data is a PullQuote, with a type string and a refresh that defaults to null.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class PullQuoteComponent(
    override val type: String,
    override val data: PullQuote,
    val refresh: Updates? = null
) : Component<PullQuote>
