/*
 * Moshi adapter for HttpEnvelopeResponse that records in a bit mask which keys were present, so
 * missing keys fall back to the data class defaults. When both keys appear, it calls the primary
 * constructor. Otherwise it reflectively calls the Kotlin synthetic defaults constructor and
 * caches that lookup.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HttpEnvelopeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HttpEnvelopeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("failAcks", "ingestionStatus")

  private val nullableListOfReceivedAcknowledgementAdapter: JsonAdapter<List<ReceivedAcknowledgement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReceivedAcknowledgement::class.java),
      emptySet(), "failAcks")

  private val ingestionStatusAdapter: JsonAdapter<IngestionStatus> =
      moshi.adapter(IngestionStatus::class.java, emptySet(), "ingestionStatus")

  override fun toJson(writer: JsonWriter, value: HttpEnvelopeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("failAcks")
    nullableListOfReceivedAcknowledgementAdapter.toJson(writer, value.failAcks)
    writer.name("ingestionStatus")
    ingestionStatusAdapter.toJson(writer, value.ingestionStatus)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(42) {
        append("GeneratedJsonAdapter(").append("HttpEnvelopeResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): HttpEnvelopeResponse {
    // All bits start set. Bit 0 is cleared when failAcks is read, and bit 1 is cleared when
    // ingestionStatus is read.
    var mask0 = -1
    var failAcks: List<ReceivedAcknowledgement>? = null
    var ingestionStatus: IngestionStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is kept as null rather than replaced by the empty-list default,
          // because the bit is cleared either way.
          failAcks = nullableListOfReceivedAcknowledgementAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          ingestionStatus = ingestionStatusAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ingestionStatus", "ingestionStatus", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is the all-ones mask with bits 0 and 1 cleared, which means both keys appeared.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      HttpEnvelopeResponse(
          failAcks = failAcks,
          ingestionStatus = ingestionStatus!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HttpEnvelopeResponse> = this.constructorRef ?:
          HttpEnvelopeResponse::class.java.getDeclaredConstructor(List::class.java,
          IngestionStatus::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Set bits tell the synthetic constructor which parameters to default. For example, input
      // with only ingestionStatus leaves bit 0 set, so failAcks becomes an empty list. An empty
      // object yields an empty list and success.
      localConstructor.newInstance(
          failAcks,
          ingestionStatus,
          mask0,
          null
      )
    }
  }

  /**
   * The field is volatile so the cached constructor is visible across threads. Concurrent first
   * uses may each look it up and get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HttpEnvelopeResponse>? = null
}
