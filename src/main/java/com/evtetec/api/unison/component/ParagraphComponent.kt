/*
 * Declares a Component carrying a Paragraph for Moshi code generation; tags falls back to an empty
 * list when absent.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.Paragraph
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ParagraphComponent(
    override val type: String,
    override val data: Paragraph,
    val tags: List<String> = emptyList()
) : Component<Paragraph>
