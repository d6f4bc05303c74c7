/*
 * Converts TokenRefreshMessage to and from a JSON object with two string fields, sessionId and
 * reason, using a single string adapter for both. Both fields reject an explicit null. Both also
 * clear a bit in mask0 when read, so a missing key is filled from the constructor defaults instead
 * of failing. The reflective defaults constructor is looked up once and cached in constructorRef.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TokenRefreshMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  @Volatile
  private var constructorRef: Constructor<TokenRefreshMessage>? = null

  /**
   * The capacity of 41 is 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TokenRefreshMessage").append(')') }

  override fun fromJson(reader: JsonReader): TokenRefreshMessage {
    var sessionId: String? = null
    var reason: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader)
          }
          // Bit 0 tracks sessionId and bit 1 tracks reason; a cleared bit means the value came
          // from the JSON.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          reason = stringAdapter.fromJson(reader)
          if (reason == null) {
            throw Util.unexpectedNull("reason", "reason", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffc means both fields were read, so the !! below cannot fail. For example,
    // only sessionId present gives 0xfffffffe, and reason takes its default through the reflective
    // branch.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TokenRefreshMessage(
        sessionId = sessionId!!,
        reason = reason!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TokenRefreshMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // A field that was absent is passed as null, with its bit still set so the constructor
      // substitutes its default.
      return localConstructor.newInstance(
        sessionId,
        reason,
        mask0,
        null
      )
    }
  }

  /**
   * Both fields are non-null strings, so unlike the decoder nothing here can be absent; only a
   * null message is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: TokenRefreshMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
