/*
 * Reads and writes AcknowledgementsAvailable as a JSON object with one acknowledgements array,
 * passing each element to the ReceivedAcknowledgement list adapter obtained from Moshi. fromJson
 * records in a bit mask whether the key appeared. If it did, fromJson calls the primary
 * constructor; if not, it calls the Kotlin default-argument constructor through reflection, so the
 * declared emptyList default applies. toJson always writes the single key.
 */
package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AcknowledgementsAvailableJsonAdapter(moshi: Moshi) :
    JsonAdapter<AcknowledgementsAvailable>() {
  /**
   * selectName returns 0 for acknowledgements and -1 for any other key, which the when branches in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acknowledgements")

  private val listOfReceivedAcknowledgementAdapter:
      JsonAdapter<List<ReceivedAcknowledgement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReceivedAcknowledgement::class.java), emptySet(), "acknowledgements")

  /**
   * Caches the reflective constructor lookup; volatile so a value stored by one thread is visible
   * to others.
   */
  @Volatile
  private var constructorRef: Constructor<AcknowledgementsAvailable>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AcknowledgementsAvailable").append(')') }

  override fun fromJson(reader: JsonReader): AcknowledgementsAvailable {
    var acknowledgements: List<ReceivedAcknowledgement>? = null
    // Starts as -1, every bit set; bit 0 is cleared only once acknowledgements has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected here rather than treated as an absent key.
            acknowledgements = listOfReceivedAcknowledgementAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("acknowledgements", "acknowledgements", reader)
            mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {} the mask stays -1, which is not ~1, so the reflective path runs and the
    // still-set bit 0 makes Kotlin use the default empty list.
    return if (mask0 == 0x1.inv()) {
      AcknowledgementsAvailable(
          acknowledgements = acknowledgements as List<ReceivedAcknowledgement>
      )
    } else {
      val localConstructor: Constructor<AcknowledgementsAvailable> = this.constructorRef ?:
          AcknowledgementsAvailable::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          acknowledgements,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AcknowledgementsAvailable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acknowledgements")
    listOfReceivedAcknowledgementAdapter.toJson(writer, value_.acknowledgements)
    writer.endObject()
  }
}
