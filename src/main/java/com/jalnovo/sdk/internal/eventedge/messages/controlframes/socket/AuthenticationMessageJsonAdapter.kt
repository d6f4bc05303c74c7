/*
 * Converts AuthenticationMessage to and from a JSON object with five required fields: two strings
 * and the application, device and SDK context objects. Each field is read by its own Moshi
 * adapter, chosen by the key's index in the options table. Keys not in that table are skipped.
 * There is no default handling, so the constructor is always called directly once every field has
 * been read.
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

public class AuthenticationMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationMessage>() {
  /**
   * The order here sets the indices 0 to 4 that the when branches in fromJson match on.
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
   * The capacity of 43 is 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AuthenticationMessage").append(')') }

  override fun fromJson(reader: JsonReader): AuthenticationMessage {
    var sessionId: String? = null
    var accessToken: String? = null
    var application: ApplicationContext? = null
    var device: DeviceContext? = null
    var sdk: SdkContext? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key occurs twice, the later value overwrites the earlier one, and each occurrence is
      // null-checked on its own.
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          if (sessionId == null) {
            // A present key holding JSON null fails at once with unexpectedNull, before the rest
            // of the object is read.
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
          // skipName and then skipValue drop both the key and its whole value, including nested
          // objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field is only detected here, after endObject, and is reported by missingProperty
    // naming the first one absent in this argument order.
    return AuthenticationMessage(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        application = application ?: throw Util.missingProperty("application", "application",
            reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticationMessage?) {
    // Only the message itself may not be null; its five fields are non-null, so every key is
    // always written with a value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output keys are written in the same order as the options table.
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
