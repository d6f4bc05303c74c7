/*
 * Reads and writes EntityLayout.Section.ActionBar as an object with one required key, items, a
 * list of EntityLayout.Section.ActionBar.Item values whose adapter Moshi resolves.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntityLayout_Section_ActionBarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayout.Section.ActionBar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Each element is handed to whatever adapter Moshi has registered for Item.
   */
  private val itemsAdapter: JsonAdapter<List<EntityLayout.Section.ActionBar.Item>> = moshi.adapter<List<EntityLayout.Section.ActionBar.Item>>(Types.newParameterizedType(List::class.java, EntityLayout.Section.ActionBar.Item::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): EntityLayout.Section.ActionBar {
    var items: List<EntityLayout.Section.ActionBar.Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for items throws at once, and a later duplicate key overwrites an earlier
        // one.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
      }
    }
    reader.endObject()
    // An object without items, for example {}, fails here; an empty list is accepted.
    return if (items == null) {
      throw Util.missingProperty("items", "items", reader)
    } else {
      EntityLayout.Section.ActionBar(items)
    }
  }

  /**
   * A null value_ throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: EntityLayout.Section.ActionBar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(")
      append("EntityLayout.Section.ActionBar")
      append(')')
    }
}
