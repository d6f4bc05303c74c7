/*
 * Badge with a nullable icon and title; type, tintColor and actions default to null when absent.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    val type: String? = null,
    val icon: String?,
    val title: String?,
    val tintColor: HexColor? = null,
    val actions: Actions? = null
)
