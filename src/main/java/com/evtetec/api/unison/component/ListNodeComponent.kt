/*
 * Component wrapping a ListNode, with an optional refresh picked by type and tags that default to
 * empty.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ListNodeComponent(
    override val type: String,
    override val data: ListNode,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component<ListNode>
