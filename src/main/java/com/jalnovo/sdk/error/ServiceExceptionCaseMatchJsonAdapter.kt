/*
 * Converts ServiceExceptionCaseMatch to and from JSON objects with the keys name and errorReasons,
 * handing each value to a Moshi adapter fetched once at construction. Reading records whether
 * errorReasons appeared, then builds the object through the primary constructor or, when
 * errorReasons is absent, through the reflective defaulting constructor. customPredicate is never
 * read or written, so it comes back null after a round trip.
 */
package com.jalnovo.sdk.error

import com.jalnovo.sdk.service.ServiceError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


class ServiceExceptionCaseMatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceExceptionCaseMatch>() {
  /**
   * The position in this list is what selectName returns, so 0 is name and 1 is errorReasons.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "errorReasons")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfServiceErrorAdapter: JsonAdapter<List<ServiceError>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, ServiceError::class.java),
          emptySet(),
          "errorReasons"
      )

  override fun toString(): String = "GeneratedJsonAdapter(${"ServiceExceptionCaseMatch"})"

  /**
   * Filled by the first reflective lookup and reused afterwards; two threads racing on first use
   * just repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceExceptionCaseMatch>? = null

  override fun fromJson(reader: JsonReader): ServiceExceptionCaseMatch {
    // Bit set means the property was absent and its default value applies
    var mask = -1
    var name: String? = null
    var errorReasons: List<ServiceError>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their values; a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val parsedName = stringAdapter.fromJson(reader)
          if (parsedName == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }

          name = parsedName
        }
        1 -> {
          errorReasons = listOfServiceErrorAdapter.fromJson(reader)
          if (errorReasons == null) {
            throw Util.unexpectedNull("errorReasons", "errorReasons", reader)
          }

          mask = mask and 4294967293L.toInt()
        }
      }
    }

    reader.endObject()
    // mask only ever holds -1 or this constant, so equality means errorReasons was read and no
    // default is needed.
    if (mask == 4294967293L.toInt()) {
      if (name == null) {
        throw Util.missingProperty("name", "name", reader)
      }

      return ServiceExceptionCaseMatch(name, errorReasons as List<ServiceError>)
    }

    val constructor: Constructor<ServiceExceptionCaseMatch> = this.constructorRef
        ?: ServiceExceptionCaseMatch::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Function1::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }

    // With mask still -1, the Kotlin defaulting constructor gives errorReasons its empty-list
    // default and customPredicate null.
    return constructor.newInstance(name, errorReasons, null, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: ServiceExceptionCaseMatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("errorReasons")
    listOfServiceErrorAdapter.toJson(writer, value_.errorReasons)
    writer.endObject()
  }
}
