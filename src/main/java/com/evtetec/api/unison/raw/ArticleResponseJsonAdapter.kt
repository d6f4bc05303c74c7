/*
 * Reads and writes ArticleResponse as a JSON object with the keys article, associated and
 * authorization, and hands each value to the adapter Moshi supplies for its type. fromJson accepts
 * the keys in any order, skips unknown ones, and records in a bit mask which defaulted parameters
 * arrived. When both associated and authorization were read, it calls the constructor directly.
 * Otherwise it uses the synthetic Kotlin defaults constructor, which fills in each parameter whose
 * bit is still set. toJson always writes all three keys in the same order.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article", "associated",
      "authorization")

  private val articleAdapter: JsonAdapter<Article> = moshi.adapter(Article::class.java, emptySet(),
      "article")

  private val associatedAdapter: JsonAdapter<Associated> = moshi.adapter(Associated::class.java,
      emptySet(), "associated")

  private val authorizationAdapter: JsonAdapter<ContentAuthorization?> =
      moshi.adapter(ContentAuthorization::class.java, emptySet(), "authorization")

  /**
   * Holds the defaults constructor after its first reflective lookup; if two threads race, both
   * only repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<ArticleResponse>? = null

  /**
   * The capacity 37 is the exact length of GeneratedJsonAdapter(ArticleResponse).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ArticleResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ArticleResponse {
    reader.beginObject()
    var article: Article? = null
    var associated: Associated? = null
    var authorization: ContentAuthorization? = null
    // All bits start set; bit 0x2 stands for associated and 0x4 for authorization, while article
    // has no bit because it is required.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
              "article", reader)
        }
        1 -> {
          associated = associatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("associated",
              "associated", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A JSON null is accepted here and still clears the bit, so an explicit null replaces
          // the default.
          authorization = authorizationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 0x2 and 0x4 cleared; for example, a body holding only article
    // leaves mask0 at -1, so the else branch runs.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      return ArticleResponse(
        article = article ?: throw Util.missingProperty("article", "article",
            reader),
        associated = associated as Associated,
        authorization = authorization
      )
    } else {
      val localConstructor: Constructor<ArticleResponse>? = this.cachedConstructor
      val constructor = localConstructor ?: ArticleResponse::class.java.getDeclaredConstructor(
          Article::class.java, Associated::class.java, ContentAuthorization::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // parameters to default.
      return constructor.newInstance(
          article ?: throw Util.missingProperty("article", "article", reader),
          associated,
          authorization,
          mask0,
          null
              )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value_.article)
    writer.name("associated")
    associatedAdapter.toJson(writer, value_.associated)
    writer.name("authorization")
    authorizationAdapter.toJson(writer, value_.authorization)
    writer.endObject()
  }
}
