/*
 * Article response; associated defaults to a new Associated() and authorization to null when
 * absent.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponse(
    val article: Article,
    val associated: Associated = Associated(),
    val authorization: ContentAuthorization? = null
)
