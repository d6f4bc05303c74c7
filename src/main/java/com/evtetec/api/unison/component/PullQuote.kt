/*
 * Pull quote data: plaintext is required, and attribution, title and headshot may be absent.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullQuote(
    val id: String?,
    val plaintext: String,
    val attribution: String?,
    val title: String?,
    val headshot: Headshot?
)
