/*
 * Converts SessionAuthenticationMessage to and from a JSON object carrying a session id, an access
 * token and three context objects, all of them required. Decoding reads keys in any order into
 * local variables and ignores keys it does not know. It fails on a null value as soon as that
 * value is read, and on an absent key only after the whole object has been consumed. Encoding
 * writes the five keys in a fixed order.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes.socket

import com.jalnovo.sdk.internal.eventedge.fedcontext.ApplicationContext
import com.jalnovo.sdk.internal.eventedge.fedcontext.DeviceContext
import com.jalnovo.sdk.internal.eventedge.fedcontext.SdkContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SessionAuthenticationMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionAuthenticationMessage>() {
  /**
   * These five keys and their order match AuthenticationMessageJsonAdapter, so both message types
   * read and write the same JSON shape.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "accessToken",
      "application", "device", "sdk")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val applicationContextAdapter: JsonAdapter<ApplicationContext> =
      moshi.adapter(ApplicationContext::class.java, emptySet(), "application")

  private val deviceContextAdapter: JsonAdapter<DeviceContext> =
      moshi.adapter(DeviceContext::class.java, emptySet(), "device")

  private val sdkContextAdapter: JsonAdapter<SdkContext> = moshi.adapter(SdkContext::class.java,
      emptySet(), "sdk")

  /**
   * The capacity of 50 is 21 for "GeneratedJsonAdapter(", 28 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SessionAuthenticationMessage").append(')') }

  override fun fromJson(reader: JsonReader): SessionAuthenticationMessage {
    var sessionId: String? = null
    var accessToken: String? = null
    var application: ApplicationContext? = null
    var device: DeviceContext? = null
    var sdk: SdkContext? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index that matches no branch cannot occur here, because selectName yields only 0 to 4
      // or -1.
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          // A key holding JSON null throws unexpectedNull with the reader's current path, leaving
          // the object unfinished.
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader)
          }
        }
        1 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken == null) {
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
          }
        }
        2 -> {
          application = applicationContextAdapter.fromJson(reader)
          if (application == null) {
            throw Util.unexpectedNull("application", "application", reader)
          }
        }
        3 -> {
          device = deviceContextAdapter.fromJson(reader)
          if (device == null) {
            throw Util.unexpectedNull("device", "device", reader)
          }
        }
        4 -> {
          sdk = sdkContextAdapter.fromJson(reader)
          if (sdk == null) {
            throw Util.unexpectedNull("sdk", "sdk", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its value are both consumed, so the reader stays positioned at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field must have been seen; the first one absent, in the order written here, raises
    // missingProperty and no object is built.
    return SessionAuthenticationMessage(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        application = application ?: throw Util.missingProperty("application", "application",
            reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionAuthenticationMessage?) {
    // A null message throws here; wrapping the adapter with nullSafe() lets null be written
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested context objects are written by their own adapters between the name calls, so each
    // value directly follows its key.
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("application")
    applicationContextAdapter.toJson(writer, value_.application)
    writer.name("device")
    deviceContextAdapter.toJson(writer, value_.device)
    writer.name("sdk")
    sdkContextAdapter.toJson(writer, value_.sdk)
    writer.endObject()
  }
}
