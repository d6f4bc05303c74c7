/*
 * List node data with optional text fields; its nested components are each picked by their type
 * key, and absent lists read as empty.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ListNode(
    val id: String?,
    val title: String?,
    val style: String?,
    val icons: List<Icon>?,
    val components: List<Component<*>> = emptyList(),
    val tags: List<String> = emptyList()
)
