/*
 * Converts InfiniteRetryPolicy, a delayPeriodMultiplier double and a delayPeriodMaximum int, to
 * and from JSON with Moshi. fromJson clears one mask bit per field read and skips unknown keys. It
 * uses the primary constructor only when both fields are present. Otherwise a cached, reflected
 * defaults constructor receives the mask, so missing fields take the class defaults.
 */
package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfiniteRetryPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<InfiniteRetryPolicy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delayPeriodMultiplier",
      "delayPeriodMaximum")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "delayPeriodMultiplier")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "delayPeriodMaximum")

  @Volatile
  private var constructorRef: Constructor<InfiniteRetryPolicy>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InfiniteRetryPolicy").append(')')
    }

  public override fun fromJson(reader: JsonReader): InfiniteRetryPolicy {
    // The placeholders 0.0 and 0 are passed on but ignored for any field whose mask bit stays set.
    var delayPeriodMultiplier: Double? = 0.0
    var delayPeriodMaximum: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          delayPeriodMultiplier = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("delayPeriodMultiplier", "delayPeriodMultiplier", reader)

          mask = mask and (-2)
        }
        1 -> {
          delayPeriodMaximum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delayPeriodMaximum",
              "delayPeriodMaximum", reader)

          mask = mask and (-3)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 has bits 0 and 1 clear, so both fields arrived. If delayPeriodMaximum is missing, bit 1
    // stays set and the mask is -2.
    if (mask == -4) {
      return InfiniteRetryPolicy(
        delayPeriodMultiplier = delayPeriodMultiplier!!,
        delayPeriodMaximum = delayPeriodMaximum!!
      )
    } else {
      // The list is a Double, then an Int for delayPeriodMaximum, then an Int for the mask and the
      // marker. Changing a field's type means changing this list.
      val localConstructor: Constructor<InfiniteRetryPolicy> =
          this.constructorRef ?: InfiniteRetryPolicy::class.java.getDeclaredConstructor(
              Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          delayPeriodMultiplier,
          delayPeriodMaximum,
          mask,
          null
      )
    }
  }

  /**
   * Writes both names every time; a null value throws.
   */
  public override fun toJson(writer: JsonWriter, value_: InfiniteRetryPolicy?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("delayPeriodMultiplier")
    doubleAdapter.toJson(writer, value_.delayPeriodMultiplier)
    writer.name("delayPeriodMaximum")
    intAdapter.toJson(writer, value_.delayPeriodMaximum)
    writer.endObject()
  }
}
