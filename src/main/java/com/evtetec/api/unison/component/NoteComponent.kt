/*
 * Declares a Component carrying a Note for a generated Moshi adapter; refresh defaults to null.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class NoteComponent(
    override val type: String,
    override val data: Note,
    val refresh: Updates? = null
) : Component<Note>
