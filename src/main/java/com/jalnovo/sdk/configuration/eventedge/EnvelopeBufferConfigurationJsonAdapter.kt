/*
 * Converts EnvelopeBufferConfiguration to and from JSON with Moshi. fromJson walks the object
 * once, skipping unknown keys and clearing one bit of an int mask for each recognized field it
 * stores. When all eight fields arrived it calls the primary constructor. Otherwise it passes the
 * values plus the mask to a defaults constructor, found by reflection and cached, so the class's
 * own defaults fill the gaps. toJson writes every field back under the same names.
 */
package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EnvelopeBufferConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnvelopeBufferConfiguration>() {
  /**
   * Each name's position here is the number selectName returns, and fromJson's branches and mask
   * bits depend on it, so this list and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("batchLimit",
      "dispatchIntervalDefault", "maximumBatchBytes", "minimumBatchSize", "queueLimit", "retryPolicy",
      "staleBatchLimit", "staleMaximumBatchBytes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "batchLimit")

  /**
   * Serves the three fields that may be null, so an explicit JSON null is accepted rather than
   * rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumBatchBytes")

  private val infiniteRetryPolicyAdapter: JsonAdapter<InfiniteRetryPolicy> =
      moshi.adapter(InfiniteRetryPolicy::class.java, emptySet(), "retryPolicy")

  /**
   * Holds the defaults constructor after the first partial object. If two threads get there first,
   * each looks it up and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<EnvelopeBufferConfiguration>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EnvelopeBufferConfiguration").append(')')
    }

  public override fun fromJson(reader: JsonReader): EnvelopeBufferConfiguration {
    // Required fields start at placeholder zeros. When a field is absent, its placeholder still
    // goes to the defaults constructor, which ignores it because that field's mask bit stays set.
    var batchLimit: Int? = 0
    var dispatchIntervalDefault: Int? = 0
    var maximumBatchBytes: Int? = null
    var minimumBatchSize: Int? = 0
    var queueLimit: Int? = null
    var retryPolicy: InfiniteRetryPolicy? = null
    var staleBatchLimit: Int? = 0
    var staleMaximumBatchBytes: Int? = null
    // Every bit starts set, and option n clears bit n, so -33 clears bit 5 for retryPolicy. A
    // repeated key clears the same bit again, and its later value wins.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            batchLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchLimit",
                "batchLimit", reader)
            mask = mask and (-2)
        }
        1 -> {
            dispatchIntervalDefault = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dispatchIntervalDefault", "dispatchIntervalDefault",
                reader)

            mask = mask and (-3)
        }
        2 -> {
            // A JSON null lands here as null and still clears the bit, so it replaces the class
            // default instead of keeping it.
            maximumBatchBytes = nullableIntAdapter.fromJson(reader)
            mask = mask and (-5)
        }
        3 -> {
            minimumBatchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumBatchSize",
                "minimumBatchSize", reader)
            mask = mask and (-9)
        }
        4 -> {
            queueLimit = nullableIntAdapter.fromJson(reader)
            mask = mask and (-17)
        }
        5 -> {
            retryPolicy = infiniteRetryPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryPolicy",
                "retryPolicy", reader)
            mask = mask and (-33)
        }
        6 -> {
            staleBatchLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staleBatchLimit",
                "staleBatchLimit", reader)
            mask = mask and (-65)
        }
        7 -> {
            staleMaximumBatchBytes = nullableIntAdapter.fromJson(reader)
            mask = mask and (-129)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 has the low eight bits clear, meaning every field was read. If only queueLimit was
    // absent, bit 4 stays set, the mask is -240, and the else branch runs.
    if (mask == -256) {
      return EnvelopeBufferConfiguration(
        batchLimit = batchLimit!!,
        dispatchIntervalDefault = dispatchIntervalDefault!!,
        maximumBatchBytes = maximumBatchBytes,
        minimumBatchSize = minimumBatchSize!!,
        queueLimit = queueLimit,
        retryPolicy = retryPolicy!!,
        staleBatchLimit = staleBatchLimit!!,
        staleMaximumBatchBytes = staleMaximumBatchBytes
      )
    } else {
      // The signature lists the eight field types, then an int for the mask and the marker type.
      // Each primitive or boxed type must match the class's parameters.
      val localConstructor: Constructor<EnvelopeBufferConfiguration> =
          this.constructorRef ?: EnvelopeBufferConfiguration::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Int::class.javaObjectType, InfiniteRetryPolicy::class.java,
              Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          batchLimit,
          dispatchIntervalDefault,
          maximumBatchBytes,
          minimumBatchSize,
          queueLimit,
          retryPolicy,
          staleBatchLimit,
          staleMaximumBatchBytes,
          mask,
          null
      )
    }
  }

  /**
   * Rejects a null value and always writes all eight names in a fixed order.
   */
  public override fun toJson(writer: JsonWriter, value_: EnvelopeBufferConfiguration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("batchLimit")
    intAdapter.toJson(writer, value_.batchLimit)
    writer.name("dispatchIntervalDefault")
    intAdapter.toJson(writer, value_.dispatchIntervalDefault)
    writer.name("maximumBatchBytes")
    nullableIntAdapter.toJson(writer, value_.maximumBatchBytes)
    writer.name("minimumBatchSize")
    intAdapter.toJson(writer, value_.minimumBatchSize)
    writer.name("queueLimit")
    nullableIntAdapter.toJson(writer, value_.queueLimit)
    writer.name("retryPolicy")
    infiniteRetryPolicyAdapter.toJson(writer, value_.retryPolicy)
    writer.name("staleBatchLimit")
    intAdapter.toJson(writer, value_.staleBatchLimit)
    writer.name("staleMaximumBatchBytes")
    nullableIntAdapter.toJson(writer, value_.staleMaximumBatchBytes)
    writer.endObject()
  }
}
