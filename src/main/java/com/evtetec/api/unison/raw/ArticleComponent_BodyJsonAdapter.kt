/*
 * Converts ArticleComponent.Body to and from a JSON object with five optional, nullable members.
 * Only "plaintext" differs from its property name, plainText. tags and type have class defaults,
 * which a bit mask tracks. When both keys appear, the primary constructor is used. Otherwise a
 * reflective constructor that takes the mask fills in defaults for whichever key is missing, and
 * that constructor is kept after the first lookup.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class ArticleComponent_BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleComponent.Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plaintext", "links", "styling",
      "tags", "type")

  /**
   * One nullable string adapter serves both plainText and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "plainText")

  private val linksAdapter: JsonAdapter<List<Link>?> =
      moshi.adapter<List<Link>?>(Types.newParameterizedType(List::class.java, Link::class.java),
      emptySet(), "links")

  private val stylingAdapter: JsonAdapter<List<FormattedTextSpanStyle>?> =
      moshi.adapter<List<FormattedTextSpanStyle>?>(Types.newParameterizedType(List::class.java,
      FormattedTextSpanStyle::class.java), emptySet(), "styling")

  private val tagsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  /**
   * This stays null until the first input that lacks tags or type. It is volatile, so a
   * constructor stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleComponent.Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "ArticleComponent.Body" + ")"

  override fun fromJson(reader: JsonReader): ArticleComponent.Body {
    reader.beginObject()
    var plainText: String? = null
    var links: List<Link>? = null
    var styling: List<FormattedTextSpanStyle>? = null
    var tags: List<String>? = null
    var type: String? = null
    // Bits 3 and 4 stand for tags and type, the fourth and fifth constructor parameters; a set bit
    // means use the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> plainText = stringAdapter.fromJson(reader)
        1 -> links = linksAdapter.fromJson(reader)
        2 -> styling = stylingAdapter.fromJson(reader)
        3 -> {
          tags = tagsAdapter.fromJson(reader)
          // This clears bit 3. As with type below, a JSON null still counts as supplied and
          // overrides the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this holds only when both tags and type were
    // read. For input with only "type", mask0 is 0xfffffff7: bit 3 is still set, so the reflective
    // path runs and tags gets its default.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters with defaults are set
      return ArticleComponent.Body(
          plainText = plainText,
          links = links,
          styling = styling,
          tags = tags,
          type = type
      )
    }
    // The argument types follow the parameter order plainText, links, styling, tags, type, then
    // the Int mask and the marker. Changing the class's parameters means updating this list and
    // the mask values together.
    val localConstructor: Constructor<ArticleComponent.Body> =
        this@ArticleComponent_BodyJsonAdapter.constructorRef ?:
        ArticleComponent.Body::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, List::class.java, List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@ArticleComponent_BodyJsonAdapter.constructorRef = it }
    return localConstructor.newInstance(
        plainText,
        links,
        styling,
        tags,
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleComponent.Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // This lower-case "plaintext" matches the options list, so output reads back through fromJson.
    writer.name("plaintext")
    stringAdapter.toJson(writer, value_.plainText)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
