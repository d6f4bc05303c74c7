/*
 * Converts Note objects to and from JSON objects with the keys plaintext, title, links and
 * styling. Each of these may be JSON null or absent, and no step in this adapter throws for a
 * missing or null key. plaintext and title share one nullable String adapter, while links and
 * styling use List adapters for Link and FormattedTextSpanStyle. A bitmask records whether links
 * and styling were read. With both present the primary constructor runs; otherwise a cached
 * reflective defaults constructor takes the mask.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi JSON adapter for [Note].
 */
internal class NoteJsonAdapter(moshi: Moshi) : JsonAdapter<Note>() {
    @Volatile
    private var constructorRef: Constructor<Note>? = null

    /**
     * Position in this list gives the selectName index used by fromJson: 0 plaintext, 1 title, 2
     * links, 3 styling.
     */
    private val options = JsonReader.Options.of("plaintext", "title", "links", "styling")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "plaintext")
    private val nullableLinkListAdapter: JsonAdapter<List<Link>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Link::class.java),
            emptySet(),
            "links"
        )
    private val nullableFormattedSpanStyleListAdapter: JsonAdapter<List<FormattedTextSpanStyle>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FormattedTextSpanStyle::class.java),
            emptySet(),
            "styling"
        )

    override fun fromJson(reader: JsonReader): Note {
        var plainText: String? = null
        var title: String? = null
        var links: List<Link>? = null
        var styling: List<FormattedTextSpanStyle>? = null
        // Reading links clears bit 2 (0x4) and reading styling clears bit 3 (0x8). Bits left set
        // mark parameters whose defaults the reflective constructor fills in.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    plainText = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    links = nullableLinkListAdapter.fromJson(reader)
                    // A links key holding JSON null still clears the bit, so null is passed
                    // instead of the default.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    styling = nullableFormattedSpanStyleListAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // -0x0d is the inverse of 0xC, so this is true only when both links and styling were read.
        // For example, plaintext alone leaves mask at -1 and goes the reflective route; links
        // without styling gives -5, which is also reflective.
        return if (mask == -0x0000000d) {
            Note(
                plaintext = plainText,
                title = title,
                links = links,
                styling = styling
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Note>? = constructorRef

            if (localConstructor == null) {
                localConstructor = Note::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The null fills the DefaultConstructorMarker parameter that follows the mask.
            localConstructor.newInstance(plainText, title, links, styling, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Note?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plaintext")
        nullableStringAdapter.toJson(writer, value.plaintext)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("links")
        nullableLinkListAdapter.toJson(writer, value.links)
        writer.name("styling")
        nullableFormattedSpanStyleListAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Note")
        append(')')
    }
}
