/*
 * Component whose data is a ComponentDataCardList; both properties are required, with no defaults.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

import component.Component

@JsonClass(generateAdapter = true)
data class CardListComponent(
    override val type: String,
    override val data: ComponentDataCardList
) : Component<ComponentDataCardList>
