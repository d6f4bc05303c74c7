/*
 * Reads and writes EntityLayout as a JSON object with the keys type, id, reflection, header and
 * sections, handing each value to an adapter taken from the Moshi instance. fromJson collects the
 * values into locals and records in a bit mask whether type was seen. If type was present it calls
 * the constructor directly; if not, it calls a constructor found by reflection, which fills in the
 * default for type. That reflected constructor is looked up once and kept in constructorCache, and
 * toJson writes all five keys in a fixed order.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import component.Component
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityLayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayout>() {
  /**
   * The order of this list sets the indices that selectName returns (type 0, id 1, reflection 2,
   * header 3, sections 4), so reordering it means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "reflection",
      "header", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "type")

  /**
   * The result may be null, so header is the only field here where a JSON null is not rejected; an
   * absent header and a null header both end up as null.
   */
  private val headerAdapter: JsonAdapter<Component<*>?> = moshi.adapter<Component<*>?>(Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "header")

  private val sectionsAdapter: JsonAdapter<List<EntityLayout.Section>> = moshi.adapter<List<EntityLayout.Section>>(Types.newParameterizedType(List::class.java, EntityLayout.Section::class.java), emptySet(), "sections")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; if two threads miss the
   * cache at once, both just repeat the same lookup.
   */
  @Volatile
  private var constructorCache: Constructor<EntityLayout>? = null

  override fun fromJson(reader: JsonReader): EntityLayout {
    var type: String? = null
    var id: String? = null
    var reflection: String? = null
    var header: Component<*>? = null
    var sections: List<EntityLayout.Section>? = null
    // Starts as all ones. Bit 0 stands for the type parameter and is cleared only after a non-null
    // type is read, so 0xfffffffe at the end means type was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> reflection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reflection",
            "reflection", reader)
        3 -> header = headerAdapter.fromJson(reader)
        4 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections",
            reader)
      }
    }
    reader.endObject()
    // Example: for {"id":"a","reflection":"b","sections":[]} bit 0 stays set, mask0 stays -1, and
    // the reflective branch runs so that the default type is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (id == null) {
        // id, reflection and sections have no defaults, so leaving them out fails here, while an
        // explicit JSON null for them already failed inside the loop.
        throw Util.missingProperty("id", "id", reader)
      } else if (reflection == null) {
        throw Util.missingProperty("reflection", "reflection", reader)
      } else if (sections == null) {
        throw Util.missingProperty("sections", "sections", reader)
      } else {
        // The cast holds because bit 0 is cleared only right after a non-null type is stored.
        EntityLayout(
            type = type as String,
            id = id,
            reflection = reflection,
            header = header,
            sections = sections
        )
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorCache ?:
          EntityLayout::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Component::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it
            }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      } else if (reflection == null) {
        throw Util.missingProperty("reflection", "reflection", reader)
      } else if (sections == null) {
        throw Util.missingProperty("sections", "sections", reader)
      } else {
        // mask0 with bit 0 set makes the constructor ignore the null passed for type and use its
        // default; the final null fills the marker parameter.
        localConstructor.newInstance(
            type, id, reflection, header, sections, mask0,
            null
        )
      }
    }
  }

  /**
   * Writes header even when it is null, and writes the keys in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: EntityLayout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("reflection")
    stringAdapter.toJson(writer, value_.reflection)
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("EntityLayout")
      append(')')
    }
}
