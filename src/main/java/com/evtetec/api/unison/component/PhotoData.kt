/*
 * Photo data: content and mediaRatio are required, and id may be null.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoData(
    val id: String?,
    val content: Content,
    val mediaRatio: String
)
