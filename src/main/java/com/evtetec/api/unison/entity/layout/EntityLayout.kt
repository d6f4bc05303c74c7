/*
 * Describes an entity page: an optional header component and a list of sections. Each section
 * names its data source, its refresh rules, optional default attributes and an optional action bar
 * whose items are picked by their type key.
 */
package com.evtetec.api.unison.entity.layout

import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class EntityLayout(
    val type: String = "",
    val id: String,
    val reflection: String,
    val header: Component<*>?,
    val sections: List<Section>
) {
    /**
     * updates reads the JSON key refresh and is empty when that key is absent; each entry must
     * carry a type of fastcast or fastcastUpdate, or reading throws JsonDataException.
     */
    @JsonClass(generateAdapter = true)
    data class Section(
        val id: String,
        val title: String,
        val source: DataSource,
        @Json(name = "refresh")
        val updates: List<Updates> = emptyList(),
        val defaultAttributes: Attributes? = null,
        val actionBar: ActionBar? = null
    ) {
        /** Where a section's content comes from. */
        class DataSource

        @JsonClass(generateAdapter = true)
        data class ActionBar(val items: List<Item>) {
            /** An item of an action bar, chosen by its `type`. */
            sealed class Item {
                /**
                 * The subtype adapter reads the whole object, label included, so after reading, a
                 * direct item's type property holds "direct".
                 */
                @JsonClass(generateAdapter = true)
                data class DirectItem(
                    val identifier: String?,
                    val target: String?,
                    val icon: String?,
                    val title: String?,
                    val gravity: String?,
                    val type: String?
                ) : Item()

                @JsonClass(generateAdapter = true)
                data class DisplayOptionItem(
                    val identifier: String?,
                    val target: String?,
                    val icon: String?,
                    val title: String?,
                    val gravity: String?,
                    val type: String?,
                    val displayOptions: DisplayOption?
                ) : Item()
            }
        }
    }
}
