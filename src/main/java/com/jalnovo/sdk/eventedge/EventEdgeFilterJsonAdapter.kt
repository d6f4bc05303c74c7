/*
 * Converts EventEdgeFilter to and from a JSON object with mode, subject and type keys, using one
 * Moshi adapter per field type. fromJson rejects an explicit null for any key and tracks the keys
 * it sees in a bit mask. When all three keys appear it builds the filter directly; otherwise it
 * uses the cached Kotlin default-argument constructor. toJson writes all three keys in a fixed
 * order.
 */
package com.jalnovo.sdk.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventEdgeFilterJsonAdapter(moshi: Moshi) : JsonAdapter<EventEdgeFilter>() {
  /**
   * These key positions are the indices selectName returns, and they must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "subject", "type")

  private val filterModeAdapter: JsonAdapter<FilterMode> = moshi.adapter(FilterMode::class.java,
      emptySet(), "mode")

  /**
   * Moshi is asked for a Set of String, and the constructor lookup below likewise uses
   * Set::class.java.
   */
  private val mutableSetOfStringAdapter: JsonAdapter<MutableSet<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "subject")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<EventEdgeFilter>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EventEdgeFilter").append(')') }

  override fun fromJson(reader: JsonReader): EventEdgeFilter {
    var mode: FilterMode? = null
    var subject: MutableSet<String>? = null
    var type: String? = null
    // Bits 0x1, 0x2 and 0x4 mark mode, subject and type as not yet read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            mode = filterModeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("mode", "mode", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            subject = mutableSetOfStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("subject", "subject", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            type = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only mode and type present the mask is -1 and ~1 and ~4, which is ~5, not ~7.
    // So the reflective constructor runs, and the still-set 0x2 bit makes Kotlin use subject's
    // default.
    return if (mask0 == 0x7.inv()) {
      EventEdgeFilter(
          mode = mode as FilterMode,
          subject = subject as MutableSet<String>,
          type = type as String
      )
    } else {
      // Parameter types follow the primary constructor's order, then the int mask and the marker.
      val localConstructor: Constructor<EventEdgeFilter> = this.constructorRef ?:
          EventEdgeFilter::class.java.getDeclaredConstructor(FilterMode::class.java,
          Set::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          mode,
          subject,
          type,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventEdgeFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    filterModeAdapter.toJson(writer, value_.mode)
    writer.name("subject")
    mutableSetOfStringAdapter.toJson(writer, value_.subject)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
