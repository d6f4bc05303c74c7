/*
 * Defines a closed family of content items, each with a nullable id and a type string whose
 * default comes from the matching ContentDataType apiValue.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass
import contenttype.ContentDataType

sealed class ContentData {
    abstract val id: String?

    @JsonClass(generateAdapter = true)
    data class Gallery(override val id: String?, val type: String? = ContentDataType.Gallery.apiValue) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Audio(override val id: String?, val type: String? = ContentDataType.Audio.apiValue) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Photo(override val id: String?, val type: String? = ContentDataType.Photo.apiValue) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Video(override val id: String?, val type: String? = ContentDataType.Video.apiValue) : ContentData()

    /**
     * Unlike the other subclasses, Invalid has no JsonClass annotation and also defaults id to
     * null, so it can be built with no arguments.
     */
    data class Invalid(override val id: String? = null, val type: String? = ContentDataType.Invalid.apiValue) : ContentData()
}
