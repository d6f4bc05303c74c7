/*
 * Reads and writes an Endpoint as a JSON object with five required keys. The identifier, URL and
 * request type go to Moshi's adapters for Identifier, UrlContainer and RequestTypeContainer, and
 * both flags share one boolean adapter. fromJson gathers each field into a nullable local while it
 * walks the keys, skipping unknown ones. After the closing brace it rejects any field that never
 * appeared. toJson writes all five keys in a fixed order.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EndpointJsonAdapter(moshi: Moshi) : JsonAdapter<Endpoint>() {
  /**
   * The index order here fixes the when branches in fromJson, from 0 for identifier to 4 for
   * idempotent; adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "urlContainer",
      "requestType", "authRequired", "idempotent")

  private val identifierAdapter: JsonAdapter<Identifier> =
      moshi.adapter(Identifier::class.java, emptySet(),
      "identifier")

  private val urlContainerAdapter: JsonAdapter<UrlContainer> =
      moshi.adapter(UrlContainer::class.java, emptySet(),
      "url")

  private val requestTypeAdapter: JsonAdapter<RequestTypeContainer> =
      moshi.adapter(RequestTypeContainer::class.java, emptySet(),
      "requestType")

  /**
   * Shared by both boolean fields, authRequired and idempotent.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "authRequired")

  override fun fromJson(reader: JsonReader): Endpoint {
    reader.beginObject()
    var identifier: Identifier? = null
    var urlContainer: UrlContainer? = null
    var requestType: RequestTypeContainer? = null
    var authRequired: Boolean? = null
    var idempotent: Boolean? = null
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for a key not listed; for -1 both the name
      // and its value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          identifier = identifierAdapter.fromJson(reader)
          if (identifier == null) {
            throw Util.unexpectedNull("identifier", "identifier",
                reader)
          }
        }
        1 -> {
          urlContainer = urlContainerAdapter.fromJson(reader)
          if (urlContainer == null) {
            // The JSON key is urlContainer but the Endpoint property is url, so the error reports
            // both names.
            throw Util.unexpectedNull("url", "urlContainer",
                reader)
          }
        }
        2 -> {
          requestType = requestTypeAdapter.fromJson(reader)
          if (requestType == null) {
            throw Util.unexpectedNull("requestType", "requestType",
                reader)
          }
        }
        3 -> {
          authRequired = booleanAdapter.fromJson(reader)
          if (authRequired == null) {
            throw Util.unexpectedNull("authRequired", "authRequired",
                reader)
          }
        }
        4 -> {
          idempotent = booleanAdapter.fromJson(reader)
          if (idempotent == null) {
            throw Util.unexpectedNull("idempotent", "idempotent", reader)
          }
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so each key may appear anywhere in the object. They
    // go in declaration order, so if identifier and idempotent are both absent, the error names
    // identifier.
    if (identifier == null) {
      throw Util.missingProperty("identifier", "identifier", reader)
    }

    if (urlContainer == null) {
      throw Util.missingProperty("url", "urlContainer", reader)
    }
    if (requestType == null) {
      throw Util.missingProperty("requestType", "requestType", reader)
    }
    if (authRequired == null) {
      throw Util.missingProperty("authRequired", "authRequired", reader)
    }
    if (idempotent == null) {
      throw Util.missingProperty("idempotent", "idempotent", reader)
    }
    return Endpoint(
        identifier = identifier,
        url = urlContainer,
        requestType = requestType,
        authRequired = authRequired,
        idempotent = idempotent
    )
  }

  override fun toJson(writer: JsonWriter, value: Endpoint?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    identifierAdapter.toJson(writer, value.identifier)
    // Writes the url property under the urlContainer key, which is the key fromJson reads.
    writer.name("urlContainer")
    urlContainerAdapter.toJson(writer, value.url)
    writer.name("requestType")
    requestTypeAdapter.toJson(writer, value.requestType)
    writer.name("authRequired")
    booleanAdapter.toJson(writer, value.authRequired)
    writer.name("idempotent")
    booleanAdapter.toJson(writer, value.idempotent)
    writer.endObject()
  }

  /**
   * 30 is the exact length: 21 prefix characters, 8 for Endpoint and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Endpoint").append(')')
    }
}
