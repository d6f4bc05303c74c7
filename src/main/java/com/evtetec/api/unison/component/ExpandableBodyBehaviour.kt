/*
 * Behavior holding a type string and two Int counts, none with defaults.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import model.Behavior

@JsonClass(generateAdapter = true)
data class ExpandableBodyBehaviour(
		val type: String,
		val collapsedLineCount: Int,
		val collapsedCharacterCount: Int
) : Behavior
