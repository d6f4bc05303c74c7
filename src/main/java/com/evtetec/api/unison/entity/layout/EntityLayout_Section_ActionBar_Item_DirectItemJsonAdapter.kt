/*
 * Reads and writes EntityLayout.Section.ActionBar.Item.DirectItem, where all six keys are nullable
 * strings handled by one shared string adapter. Missing keys, JSON nulls and unknown keys never
 * cause an error: missing keys and nulls leave the field null, and unknown keys are skipped.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityLayout_Section_ActionBar_Item_DirectItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayout.Section.ActionBar.Item.DirectItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "target", "icon",
      "title", "gravity", "type")

  /**
   * The name identifier is used only in this adapter lookup; the same adapter serves all six
   * fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "identifier")

  override fun fromJson(reader: JsonReader): EntityLayout.Section.ActionBar.Item.DirectItem {
    var identifier: String? = null
    var target: String? = null
    var icon: String? = null
    var title: String? = null
    var gravity: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch indices follow the order in options; a key listed twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Without null checks, a JSON null is stored as null, the same as an absent key.
        0 -> identifier = stringAdapter.fromJson(reader)
        1 -> target = stringAdapter.fromJson(reader)
        2 -> icon = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> gravity = stringAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Each argument is passed by name, so a missing key becomes null here; constructor defaults
    // are not applied.
    return EntityLayout.Section.ActionBar.Item.DirectItem(
        identifier = identifier,
        target = target,
        icon = icon,
        title = title,
        gravity = gravity,
        type = type
    )
  }

  /**
   * Writes all six keys even when their values are null, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: EntityLayout.Section.ActionBar.Item.DirectItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("gravity")
    stringAdapter.toJson(writer, value_.gravity)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(")
      append("EntityLayout.Section.ActionBar.Item.DirectItem")
      append(')')
    }
}
