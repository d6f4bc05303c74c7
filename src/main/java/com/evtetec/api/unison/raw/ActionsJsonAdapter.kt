/*
 * Reads and writes Actions, an object with optional and nullable "tap", "inline" and "menu"
 * members. Only menu is tracked in a bit mask. When menu appears, the primary constructor runs.
 * When it is absent, the adapter calls a reflective constructor that takes the mask and applies
 * the class's default for menu. That constructor is looked up once and then kept in
 * constructorRef.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class ActionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Actions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tap", "inline", "menu")

  private val tapAdapter: JsonAdapter<Tap?> = moshi.adapter<Tap?>(Tap::class.java, emptySet(), "tap")

  private val inlineAdapter: JsonAdapter<List<Inline>?> =
      moshi.adapter<List<Inline>?>(Types.newParameterizedType(List::class.java, Inline::class.java),
      emptySet(), "inline")

  private val menuAdapter: JsonAdapter<List<Menu>?> =
      moshi.adapter<List<Menu>?>(Types.newParameterizedType(List::class.java, Menu::class.java),
      emptySet(), "menu")

  /**
   * It is volatile so that a constructor found on one thread is seen by others. Two first calls
   * may both look it up, and the later write replaces an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<Actions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "Actions" + ")"

  override fun fromJson(reader: JsonReader): Actions {
    reader.beginObject()
    var tap: Tap? = null
    var inline: List<Inline>? = null
    var menu: List<Menu>? = null
    // Every bit starts set, which means "use the default"; clearing a bit marks that parameter as
    // supplied.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tap = tapAdapter.fromJson(reader)
        1 -> inline = inlineAdapter.fromJson(reader)
        2 -> {
          menu = menuAdapter.fromJson(reader)
          // 0xfffffffb clears only bit 2, the position of menu among the parameters. A JSON null
          // for menu still clears it, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the "menu" key was read.
    if (mask0 == 0xfffffffb.toInt())
    {
      // All parameters with defaults are set
      return Actions(
          tap = tap,
          inline = inline,
          menu = menu
      )
    }
    // The argument types must match the declared constructor exactly: the three values, then the
    // Int mask, then the marker.
    val localConstructor: Constructor<Actions> = this@ActionsJsonAdapter.constructorRef ?:
        Actions::class.java.getDeclaredConstructor(Tap::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@ActionsJsonAdapter.constructorRef = it }
    // For {"tap":{...}}, mask0 stays -1, so bit 2 is set and menu takes its default; the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        tap,
        inline,
        menu,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Actions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tap")
    tapAdapter.toJson(writer, value_.tap)
    writer.name("inline")
    inlineAdapter.toJson(writer, value_.inline)
    writer.name("menu")
    menuAdapter.toJson(writer, value_.menu)
    writer.endObject()
  }
}
