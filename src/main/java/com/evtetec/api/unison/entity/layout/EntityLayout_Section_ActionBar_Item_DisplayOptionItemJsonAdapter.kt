/*
 * Reads and writes EntityLayout.Section.ActionBar.Item.DisplayOptionItem. It has the same six
 * nullable string keys as DirectItem, plus displayOptions, which is handled by the DisplayOption
 * adapter. No key is required: missing keys and JSON nulls become null, and unknown keys are
 * skipped. toJson writes every key in the order of options.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityLayout_Section_ActionBar_Item_DisplayOptionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayout.Section.ActionBar.Item.DisplayOptionItem>() {
  /**
   * Indices 0 to 5 match DirectItem's keys; displayOptions is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "target", "icon",
      "title", "gravity", "type", "displayOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "identifier")

  /**
   * The adapter is typed as nullable, so a JSON null for displayOptions is kept as null instead of
   * being rejected.
   */
  private val displayOptionAdapter: JsonAdapter<DisplayOption?> = moshi.adapter<DisplayOption?>(DisplayOption::class.java, emptySet(), "displayOptions")

  override fun fromJson(reader: JsonReader): EntityLayout.Section.ActionBar.Item.DisplayOptionItem {
    var identifier: String? = null
    var target: String? = null
    var icon: String? = null
    var title: String? = null
    var gravity: String? = null
    var type: String? = null
    var displayOptions: DisplayOption? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> identifier = stringAdapter.fromJson(reader)
        1 -> target = stringAdapter.fromJson(reader)
        2 -> icon = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> gravity = stringAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader)
        // A nested value is read fully by the DisplayOption adapter before the loop moves on, so
        // the keys after it are matched normally.
        6 -> displayOptions = displayOptionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every field is passed by name, including nulls, so a missing key gives null here and no
    // constructor default is used.
    return EntityLayout.Section.ActionBar.Item.DisplayOptionItem(
        identifier = identifier,
        target = target,
        icon = icon,
        title = title,
        gravity = gravity,
        type = type,
        displayOptions = displayOptions
    )
  }

  /**
   * Rejects a null value_; wrapping with nullSafe() is needed to write a JSON null.
   */
  override fun toJson(writer: JsonWriter,
      value_: EntityLayout.Section.ActionBar.Item.DisplayOptionItem?) {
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
    // displayOptions is written last, after the six string keys.
    writer.name("displayOptions")
    displayOptionAdapter.toJson(writer, value_.displayOptions)
    writer.endObject()
  }

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(")
      append("EntityLayout.Section.ActionBar.Item.DisplayOptionItem")
      append(')')
    }
}
