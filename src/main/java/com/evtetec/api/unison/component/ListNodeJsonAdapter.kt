/*
 * Reads and writes ListNode as a JSON object with id, title, style, icons, components and tags,
 * using adapters fetched from Moshi at construction. fromJson accepts keys in any order and skips
 * unknown ones, and it tracks only components and tags in a bit mask. When both were read it calls
 * the constructor directly; otherwise it uses a cached reflective constructor that applies
 * defaults for the missing lists.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import component.Component

/** GENERATED */
class ListNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListNode>() {
  /**
   * selectName returns the position in this list, so the when branches below depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "style", "icons",
      "components", "tags")

  /**
   * One String adapter serves id, title and style, since all three share the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val iconsAdapter: JsonAdapter<List<Icon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Icon::class.java), emptySet(), "icons")

  /**
   * Elements are read as Component with a wildcard argument, so each element goes to whatever
   * adapter the Moshi instance supplies for that type.
   */
  private val componentsAdapter: JsonAdapter<List<Component<*>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java))), emptySet(),
      "components")

  private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "tags")

  @Volatile
  private var cachedConstructor: Constructor<ListNode>? = null

  override fun fromJson(reader: JsonReader): ListNode {
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var style: String? = null
    var icons: List<Icon>? = null
    var components: List<Component<*>>? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id, title, style and icons take a JSON null without a check, and stay null when their
        // keys are absent.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> style = stringAdapter.fromJson(reader)
        3 -> icons = iconsAdapter.fromJson(reader)
        4 -> {
          components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("components",
              "components", reader)
          // 0xffffffef.toInt() is -17, which clears bit 4 for components; the tags branch below
          // clears bit 5 with -33.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf.toInt() is -49, meaning bits 4 and 5 are both cleared; if either list is missing,
    // the reflective path supplies that list's default instead.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ListNode(
          id = id,
          title = title,
          style = style,
          icons = icons,
          components = components!!,
          tags = tags!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ListNode> = this.cachedConstructor ?:
          ListNode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, List::class.java, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      // Arguments follow the declared parameter order, then come the mask and a trailing null for
      // the marker parameter.
      return localConstructor.newInstance(
          id,
          title,
          style,
          icons,
          components,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ListNode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("style")
    stringAdapter.toJson(writer, value_.style)
    writer.name("icons")
    iconsAdapter.toJson(writer, value_.icons)
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 30 is the exact length: 21 for the prefix, 8 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ListNode").append(')') }
}
