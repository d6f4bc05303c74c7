/*
 * Note text with an optional title; links and styling read as null when they are absent.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Note(
    val plaintext: String?,
    val title: String?,
    val links: List<Link>? = null,
    val styling: List<FormattedTextSpanStyle>? = null
)
