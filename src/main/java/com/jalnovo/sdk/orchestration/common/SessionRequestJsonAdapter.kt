/*
 * Converts SessionRequest to and from a JSON object with the keys query, variables and
 * operationName. A shared String adapter handles both string fields, and a separate adapter
 * handles the nested variables object. Writing emits all three keys in a fixed order. Reading
 * accepts keys in any order, skips unknown keys, lets a repeated key overwrite the earlier value,
 * and throws on explicit nulls. When operationName is absent, reading builds the object through
 * the constructor's default-argument form, looked up by reflection and cached in constructorRef.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [SessionRequest].
 */
public class SessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SessionRequest>() {
  /**
   * Option indexes match the when branches in fromJson: 0 is query, 1 is variables and 2 is
   * operationName, so reordering these strings requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
      "operationName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val sessionRequestVariablesAdapter: JsonAdapter<SessionRequestVariables> =
      moshi.adapter(SessionRequestVariables::class.java, emptySet(),
      "variables")

  @Volatile
  private var constructorRef: Constructor<SessionRequest>? = null

  override fun toJson(writer: JsonWriter, value_: SessionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("query")
    stringAdapter.toJson(writer, value_.query)

    writer.name("variables")
    sessionRequestVariablesAdapter.toJson(writer, value_.variables)

    writer.name("operationName")
    stringAdapter.toJson(writer, value_.operationName)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(36) {
        append("GeneratedJsonAdapter(").append("SessionRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SessionRequest {
    val result: SessionRequest

    reader.beginObject()
    var query: String? = null
    var variables: SessionRequestVariables? = null
    var operationName: String? = null
    // A set bit 2 (value 4) means operationName takes its default. The other bits stay set
    // throughout.
    var mask0: Int? = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
              reader)

        }
        1 -> {
          variables = sessionRequestVariablesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("variables", "variables", reader)

        }
        2 -> {
          operationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationName",
              "operationName", reader)
          // Clears bit 2 to record that operationName was supplied: -1 and -5 gives -5.
          mask0 = mask0?.and(-5)
        }
      }
    }
    reader.endObject()
    // mask0 is -5 only after case 2 has run, so operationName is non-null here and the plain
    // constructor applies. query and variables are still checked for absence.
    if (mask0 == -5) {
      result = SessionRequest(query = query ?: throw Util.missingProperty("query", "query",
            reader), variables = variables ?: throw Util.missingProperty("variables", "variables",
            reader), operationName = operationName!!)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          SessionRequest::class.java.getDeclaredConstructor(
          String::class.java,
          SessionRequestVariables::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it
              }
      // Passing mask0 as -1 makes SessionRequest fill in operationName itself, and the trailing
      // null fills the marker parameter.
      result = localConstructor.newInstance(
          query ?: throw Util.missingProperty("query", "query", reader),
          variables ?: throw Util.missingProperty("variables", "variables", reader),
          operationName,
          mask0,
          null)
    }
    return result
  }
}
