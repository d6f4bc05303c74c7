/*
 * Records the sort, filters and view options that were selected, each optional, with a null or
 * empty-list default.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentSiftingInfo(
    val selectedSort: String? = null,
    val selectedFilters: List<Any> = emptyList(),
    val selectedViewOptions: List<Any> = emptyList(),
)
