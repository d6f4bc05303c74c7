/*
 * Reads and writes ListNodeComponent as a JSON object keyed type, data, refresh and tags, handing
 * each value to an adapter fetched from Moshi at construction. fromJson gathers keys in any order
 * and records in a bit mask which of refresh and tags were seen. It then calls the normal
 * constructor when both were seen, or otherwise a cached reflective constructor that fills in
 * defaults for the missing ones.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** GENERATED */
class ListNodeComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListNodeComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<ListNode> = moshi.adapter(ListNode::class.java, emptySet(),
      "data")

  private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java, emptySet(),
      "refresh")

  private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "tags")

  /**
   * Looked up once on first use and reused; if two threads race on the first call, each looks it
   * up and stores the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<ListNodeComponent>? = null

  override fun fromJson(reader: JsonReader): ListNodeComponent {
    // Starts with every bit set; reading refresh clears bit 2 and reading tags clears bit 3, and a
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    var type: String? = null
    var data_: ListNode? = null
    var refresh: Updates? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type and data must be non-null when present: a JSON null fails here with unexpectedNull,
        // while an absent key fails later with missingProperty.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> {
          refresh = refreshAdapter.fromJson(reader)
          // 0xfffffffb.toInt() is -5, which clears only bit 2; an explicit JSON null still clears
          // it, so null replaces the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3.toInt() is -13, reached only when both refresh and tags were read; a body with
    // just type and data leaves the mask at -1 and takes the reflective branch.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ListNodeComponent(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          refresh = refresh,
          tags = tags!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ListNodeComponent> = this.cachedConstructor ?:
          ListNodeComponent::class.java.getDeclaredConstructor(String::class.java, ListNode::class.java,
              Updates::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          refresh,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ListNodeComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("refresh")
    refreshAdapter.toJson(writer, value_.refresh)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for the prefix, 17 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ListNodeComponent").append(')')
    }
}
