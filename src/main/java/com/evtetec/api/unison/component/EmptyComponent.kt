/*
 * Component pairing a type string with an Empty payload, neither with a default.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class EmptyComponent(override val type: String, override val data: Empty) : Component<Empty>
