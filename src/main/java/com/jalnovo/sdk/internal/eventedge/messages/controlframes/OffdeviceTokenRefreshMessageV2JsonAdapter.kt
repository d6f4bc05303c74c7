/*
 * Converts OffdeviceTokenRefreshMessageV2 to and from a JSON object with Moshi, using one adapter
 * per field type. Field names are matched through a prebuilt options table. fromJson tracks in a
 * bit mask which of the three fields that have defaults were actually present. When all of them
 * were present it calls the constructor directly; otherwise it calls a reflectively looked-up
 * defaults constructor, which it caches. refreshToken is the only required field: it must be
 * present and non-null.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OffdeviceTokenRefreshMessageV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<OffdeviceTokenRefreshMessageV2>() {
  /**
   * selectName returns a key's index in this list (0 to 3) and -1 for names not in it, so the when
   * branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refreshToken", "actionGrant",
      "offDeviceRedemptionFlow", "offerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionGrant")

  private val nullableOffDeviceRedemptionFlowTypeAdapter:
      JsonAdapter<OffDeviceRedemptionFlowType?> =
      moshi.adapter(OffDeviceRedemptionFlowType::class.java, emptySet(), "offDeviceRedemptionFlow")

  @Volatile
  private var constructorRef: Constructor<OffdeviceTokenRefreshMessageV2>? = null

  /**
   * The capacity is the exact output length: 21 for "GeneratedJsonAdapter(", 30 for the class name
   * and 1 for ')', giving 52.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OffdeviceTokenRefreshMessageV2").append(')') }

  override fun fromJson(reader: JsonReader): OffdeviceTokenRefreshMessageV2 {
    var refreshToken: String? = null
    var actionGrant: String? = null
    var offDeviceRedemptionFlow: OffDeviceRedemptionFlowType? = null
    var offerId: String? = null
    // Starts with every bit set; bits 1, 2 and 3 are cleared as actionGrant,
    // offDeviceRedemptionFlow and offerId are read, and bit 0 for refreshToken is never touched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for refreshToken fails here with unexpectedNull, while a missing
          // key fails later with missingProperty.
          refreshToken = stringAdapter.fromJson(reader)
          if (refreshToken == null) {
            throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
          }
        }
        1 -> {
          actionGrant = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // field's default instead of falling back to it.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          offDeviceRedemptionFlow = nullableOffDeviceRedemptionFlowTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          offerId = nullableStringAdapter.fromJson(reader)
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
    // The value 0xfffffff1 means bits 1 to 3 were all cleared. For example, JSON with only
    // refreshToken and offerId leaves mask0 at 0xfffffff7, which sends decoding to the reflective
    // branch, where actionGrant and offDeviceRedemptionFlow take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OffdeviceTokenRefreshMessageV2(
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        actionGrant = actionGrant,
        offDeviceRedemptionFlow = offDeviceRedemptionFlow,
        offerId = offerId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: OffdeviceTokenRefreshMessageV2::class.java.getDeclaredConstructor(String::class.java, String::class.java, OffDeviceRedemptionFlowType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Concurrent first calls may each look the constructor up; whichever stores it last
          // wins, and every stored value is the same constructor.
          this.constructorRef = it
        }
      // The set bits in mask0 mark which parameters get their declared defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
        refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        actionGrant,
        offDeviceRedemptionFlow,
        offerId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OffdeviceTokenRefreshMessageV2?) {
    // Null values are rejected rather than written as JSON null; callers that need nulls must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("actionGrant")
    // All four keys are always written; whether a null field actually appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.actionGrant)
    writer.name("offDeviceRedemptionFlow")
    nullableOffDeviceRedemptionFlowTypeAdapter.toJson(writer, value_.offDeviceRedemptionFlow)
    writer.name("offerId")
    nullableStringAdapter.toJson(writer, value_.offerId)
    writer.endObject()
  }
}
