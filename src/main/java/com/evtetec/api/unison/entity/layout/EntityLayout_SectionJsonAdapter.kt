/*
 * Reads and writes EntityLayout.Section, whose JSON key refresh maps to the property updates. id,
 * title and source are required. updates, defaultAttributes and actionBar have defaults, tracked
 * by bits 3, 4 and 5 of mask0, which match their parameter positions. When all three are present
 * the constructor is called directly. Otherwise a reflected constructor, cached in
 * constructorCache, receives mask0 and fills in the defaults for the bits still set.
 */
package com.evtetec.api.unison.entity.layout

import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityLayout_SectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayout.Section>() {
  /**
   * Indices follow this order; index 3 is the JSON name refresh, not updates.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "source", "refresh",
      "defaultAttributes", "actionBar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val sourceAdapter: JsonAdapter<EntityLayout.Section.DataSource> = moshi.adapter<EntityLayout.Section.DataSource>(EntityLayout.Section.DataSource::class.java, emptySet(), "source")

  /**
   * The name given here is the property name updates, while the JSON key read and written is
   * refresh.
   */
  private val updatesAdapter: JsonAdapter<List<Updates>> = moshi.adapter<List<Updates>>(Types.newParameterizedType(List::class.java, Updates::class.java), emptySet(), "updates")

  private val defaultAttributesAdapter: JsonAdapter<Attributes?> = moshi.adapter<Attributes?>(Attributes::class.java, emptySet(), "defaultAttributes")

  private val actionBarAdapter: JsonAdapter<EntityLayout.Section.ActionBar?> = moshi.adapter<EntityLayout.Section.ActionBar?>(EntityLayout.Section.ActionBar::class.java, emptySet(), "actionBar")

  @Volatile
  private var constructorCache: Constructor<EntityLayout.Section>? = null

  override fun fromJson(reader: JsonReader): EntityLayout.Section {
    var id: String? = null
    var title: String? = null
    var source: EntityLayout.Section.DataSource? = null
    var updates: List<Updates>? = null
    var defaultAttributes: Attributes? = null
    var actionBar: EntityLayout.Section.ActionBar? = null
    // Bit n is set while parameter n has not been read; only bits 3, 4 and 5 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        3 -> {
          // Error messages use the property name updates and the JSON name refresh, so either can
          // be searched for.
          updates = updatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updates", "refresh", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null clears bit 4 as well, so an explicit null is passed through instead of
          // being replaced by the default.
          defaultAttributes = defaultAttributesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          actionBar = actionBarAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is all ones with bits 3, 4 and 5 cleared. Example:
    // {"id":"a","title":"t","source":{},"refresh":[]} leaves mask0 at 0xffffffcf, so the
    // reflective branch runs and uses the defaults for defaultAttributes and actionBar.
    return if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      } else if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      } else if (source == null) {
        throw Util.missingProperty("source", "source", reader)
      } else {
        // The cast on updates holds because bit 3 is cleared only after a non-null list is stored.
        EntityLayout.Section(
            id = id,
            title = title,
            source = source,
            updates = updates as List<Updates>,
            defaultAttributes = defaultAttributes,
            actionBar = actionBar
        )
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
       val localConstructor = this.constructorCache ?:
          EntityLayout.Section::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, EntityLayout.Section.DataSource::class.java, List::class.java,
          Attributes::class.java, EntityLayout.Section.ActionBar::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stored once, and reused by every later call that is missing a defaulted field.
              this.constructorCache = it
            }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      } else if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      } else if (source == null) {
        throw Util.missingProperty("source", "source", reader)
      } else {
        // updates, defaultAttributes and actionBar may be null here; bits still set in mask0 tell
        // the constructor to use their defaults.
        localConstructor.newInstance(
            id, title, source, updates, defaultAttributes, actionBar, mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntityLayout.Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    // Written under refresh, so toJson output can be read back by fromJson.
    writer.name("refresh")
    updatesAdapter.toJson(writer, value_.updates)
    writer.name("defaultAttributes")
    defaultAttributesAdapter.toJson(writer, value_.defaultAttributes)
    writer.name("actionBar")
    actionBarAdapter.toJson(writer, value_.actionBar)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("EntityLayout.Section")
      append(')')
    }
}
