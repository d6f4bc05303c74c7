/*
 * Reads and writes NodeBanner as a JSON object of seven optional keys. Every field is nullable and
 * none is required, so fromJson collects values into locals, leaves absent keys as null and skips
 * unknown keys. It then calls the constructor directly, with no mask. toJson writes all seven
 * names in the same fixed order as the options list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.componentfeed.AvailabilityBadge
import com.evtetec.api.unison.raw.componentfeed.ImageGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** GENERATED */
class NodeBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeBanner>() {
  /**
   * Positions here are the indices selectName returns, so reordering this list means renumbering
   * the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("primaryText", "secondaryText", "actions", "tags", "images",
      "imagePlacement", "icon")

  /**
   * Shared by primaryText, secondaryText and imagePlacement; it is typed as nullable, so a JSON
   * null is stored rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "primaryText")

  private val actionsAdapter: JsonAdapter<Actions?> = moshi.adapter(Actions::class.java, emptySet(),
      "actions")

  private val tagsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "tags")

  private val imagesAdapter: JsonAdapter<ImageGroup?> = moshi.adapter(ImageGroup::class.java,
      emptySet(), "images")

  private val iconAdapter: JsonAdapter<AvailabilityBadge?> =
      moshi.adapter(AvailabilityBadge::class.java, emptySet(), "icon")

  override fun fromJson(reader: JsonReader): NodeBanner {
    var primaryText: String? = null
    var secondaryText: String? = null
    var actions: Actions? = null
    var tags: List<String>? = null
    var images: ImageGroup? = null
    var imagePlacement: String? = null
    var icon: AvailabilityBadge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch checks for null, so an explicit JSON null and a missing key both leave the
        // field null; a repeated key keeps its last value.
        0 -> primaryText = stringAdapter.fromJson(reader)
        1 -> secondaryText = stringAdapter.fromJson(reader)
        2 -> actions = actionsAdapter.fromJson(reader)
        3 -> tags = tagsAdapter.fromJson(reader)
        4 -> images = imagesAdapter.fromJson(reader)
        5 -> imagePlacement = stringAdapter.fromJson(reader)
        6 -> icon = iconAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With nothing required, an empty object {} yields a NodeBanner whose seven fields are all
    // null.
    return NodeBanner(
        primaryText = primaryText,
        secondaryText = secondaryText,
        actions = actions,
        tags = tags,
        images = images,
        imagePlacement = imagePlacement,
        icon = icon
    )
  }

  /**
   * Each value goes through its own adapter, so null fields are handed to those adapters rather
   * than skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: NodeBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primaryText")
    stringAdapter.toJson(writer, value_.primaryText)
    writer.name("secondaryText")
    stringAdapter.toJson(writer, value_.secondaryText)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("imagePlacement")
    stringAdapter.toJson(writer, value_.imagePlacement)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 32 is the exact length: 21 for the prefix, 10 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("NodeBanner").append(')') }
}
