/*
 * Reads and writes Stack as a JSON object with axis, alignment and content, where content is a
 * list of Content handled by a list adapter. fromJson accepts keys in any order, rejects a JSON
 * null for axis or content, ignores unknown keys, and then requires both of those to have
 * appeared. alignment may be absent or null. toJson writes all three names in a fixed order.
 */
package com.evtetec.api.unison.raw.practical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Stack].
 *
 * @param[moshi] The [Moshi] instance to use for adapters retrieval.
 */
internal class StackJsonAdapter(moshi: Moshi) : JsonAdapter<Stack>() {
  private val options = JsonReader.Options.of("axis", "alignment", "content")

  // Adapters are looked up by type; `Types.newParameterizedType` builds the generic `List<Content>` type.
  private val axisAdapter = moshi.adapter<String>(String::class.java, emptySet(), "axis")
  private val alignmentAdapter = moshi.adapter<String>(String::class.java, emptySet(), "alignment")
  private val contentAdapter = moshi.adapter<List<Content>>(
    Types.newParameterizedType(List::class.java, Content::class.java),
    emptySet(),
    "content",
  )

  override fun toString(): String = "GeneratedJsonAdapter(Stack)"

  override fun fromJson(reader: JsonReader): Stack {
    var axis: String? = null
    var alignment: String? = null
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var content: List<Content>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON `null` for a non-null property throws via `Util.unexpectedNull`.
        0 -> axis = axisAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("axis", "axis", reader)
        // alignment has no null check, so a JSON null or a missing key leaves it null; for example
        // {"axis":"x","content":[]} yields a Stack whose alignment is null.
        1 -> alignment = alignmentAdapter.fromJson(reader)
        2 -> content = contentAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("content", "content", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required properties missing from the JSON throw via `Util.missingProperty`.
    axis ?: throw Util.missingProperty("axis", "axis", reader)
    content ?: throw Util.missingProperty("content", "content", reader)

    // The checks above smart-cast axis and content to non-null, so they can be passed directly.
    return Stack(
      axis = axis,
      alignment = alignment,
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, value: Stack?) {
    if (value == null) {
      // Null stacks are rejected instead of written; callers needing null output must use
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("axis")
    axisAdapter.toJson(writer, value.axis)
    writer.name("alignment")
    alignmentAdapter.toJson(writer, value.alignment)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
