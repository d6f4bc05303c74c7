/*
 * Models the raw article components of an API response as a closed set of Moshi-decoded variants.
 * Each variant's type field defaults to the matching ComponentType apiValue, so a value built in
 * code, or decoded from JSON that omits type, still names its kind. Note, Group and Node hold
 * child component lists, so one article can nest components inside components as a tree. The @Json
 * annotations map JSON keys such as plaintext, mediaRatio and content onto the Kotlin property
 * names. Invalid carries only a type and has no generated adapter.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import component.ComponentType

sealed class ArticleComponent {

    /**
     * Level is kept as a String, so any conversion to a number is left to the reader of this
     * value.
     */
    @JsonClass(generateAdapter = true)
    data class Heading(
        @Json(name = "plaintext")
        val plainText: String?,
        val level: String?,
        val links: List<Link>?,
        val styling: List<FormattedTextSpanStyle>?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Heading.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class PullQuote(
        @Json(name = "plaintext")
        val plainText: String?,
        val attribution: String?,
        val title: String?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.PullQuote.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class Title(
        @Json(name = "plaintext")
        val plainText: String?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Title.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class Contributors(
        @Json(name = "plaintext")
        val plainText: String?,
        val contribution: List<String>?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Contributors.apiValue
    ) : ArticleComponent()

    /**
     * Child components use the base type, so a note can contain any variant, including another
     * Note.
     */
    @JsonClass(generateAdapter = true)
    data class Note(
        val title: String?,
        @Json(name = "plaintext")
        val plainText: String?,
        val components: List<ArticleComponent>?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Note.apiValue
    ) : ArticleComponent()

    /**
     * A JSON title is an object, not a string: {"title":{"plaintext":"X"}} decodes to
     * groupTitle.plainText equal to "X".
     */
    @JsonClass(generateAdapter = true)
    data class Group(
        val grouping: String?,
        @Json(name = "title")
        val groupTitle: GroupTitle?,
        val tags: List<String>? = null,
        val components: List<ArticleComponent>?,
        val type: String? = ComponentType.Group.apiValue
    ) : ArticleComponent() {

        @JsonClass(generateAdapter = true)
        data class GroupTitle(
            @Json(name = "plaintext")
            val plainText: String?
        )
    }

    /**
     * Inside this class the simple name Image means this subclass, so the nested media field must
     * name com.evtetec.api.unison.raw.Image in full. The type string comes from
     * ComponentType.ArticleImage, not an Image entry.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "mediaRatio")
        val aspectRatio: String?,
        val image: com.evtetec.api.unison.raw.Image?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.ArticleImage.apiValue
    ) : ArticleComponent()

    /**
     * Unlike the other variants, aspectRatio has a default, so JSON without mediaRatio decodes
     * with that default instead of null.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        @Json(name = "content")
        val contentData: ContentData?,
        @Json(name = "mediaRatio")
        val aspectRatio: String? = "",
        val tags: List<String>? = null,
        val type: String? = ComponentType.Content.apiValue
    ) : ArticleComponent()

    /**
     * An absent showReadTime decodes to null, not false, so callers must handle three states.
     */
    @JsonClass(generateAdapter = true)
    data class Date(
        val value: String?,
        val semantics: String?,
        val showReadTime: Boolean?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Date.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class Dek(
        @Json(name = "plaintext")
        val plainText: String?,
        val tags: List<String>? = null,
        val links: List<Link>?,
        val styling: List<FormattedTextSpanStyle>?,
        val type: String? = ComponentType.Dek.apiValue
    ) : ArticleComponent()

    /**
     * Tags is non-null with no default, so JSON that omits tags or sends null makes the generated
     * adapter throw a JsonDataException instead of decoding this node.
     */
    @JsonClass(generateAdapter = true)
    data class Node(
        val tags: List<String>,
        val components: List<ArticleComponent>?,
        val type: String? = ComponentType.Node.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class Body(
        @Json(name = "plaintext")
        val plainText: String?,
        val links: List<Link>?,
        val styling: List<FormattedTextSpanStyle>?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Body.apiValue
    ) : ArticleComponent()

    @JsonClass(generateAdapter = true)
    data class Byline(
        @Json(name = "plaintext")
        val plainText: String?,
        val contributions: List<String>?,
        val styling: List<FormattedTextSpanStyle>?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.Byline.apiValue
    ) : ArticleComponent()

    /**
     * Height, width and ratio stay as raw strings; nothing here parses them into numbers.
     */
    @JsonClass(generateAdapter = true)
    data class WebView(
        val title: String?,
        val id: String?,
        val height: String?,
        val width: String?,
        val html: String?,
        val url: String?,
        val ratio: String?,
        @Json(name = "plaintext")
        val plainText: String?,
        val tags: List<String>? = null,
        val type: String? = ComponentType.WebView.apiValue
    ) : ArticleComponent()

    /**
     * Carries no content fields, only its kind from ComponentType.Invalid.
     */
    data class Invalid(
        val type: String? = ComponentType.Invalid.apiValue
    ) : ArticleComponent()
}
