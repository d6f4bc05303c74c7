/*
 * Body text with optional behaviors, each picked by its type key; links and styling read as null
 * when absent.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass
import model.Behavior

@JsonClass(generateAdapter = true)
data class Body(
    val plaintext: String?,
    val behaviors: List<Behavior>?,
    val links: List<Link>? = null,
    val styling: List<FormattedTextSpanStyle>? = null
)
