/*
 * Maps MessageEnvelope to and from a JSON object whose nine keys are lowercase, such as schemaurl
 * and datacontenttype, while the Kotlin properties use camel case. id, type, source and time
 * reject an explicit JSON null; the other five fields accept it. fromJson marks each key it sees
 * in a nine-bit mask and uses the primary constructor only when all nine appeared; otherwise it
 * uses the reflective default-argument constructor. toJson writes every key in the same order.
 */
package com.jalnovo.sdk.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

internal class MessageEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<MessageEnvelope>() {
  /**
   * The order of these keys fixes the branch numbers in fromJson, so adding a key means appending
   * it here along with a new mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "id", "type", "schemaurl",
      "source", "time", "datacontenttype", "datacontentencoding", "subject")

  /**
   * Requested for Any, so data holds whatever Moshi's generic adapter produces, such as a Map for
   * a JSON object or a Double for a number.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by the four nullable string fields, while stringAdapter serves id, type and source.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "schemaUrl")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<MessageEnvelope>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageEnvelope").append(')') }

  override fun fromJson(reader: JsonReader): MessageEnvelope {
    var data: Any? = null
    var id: String? = null
    var type: String? = null
    var schemaUrl: String? = null
    var source: String? = null
    var time: DateTime? = null
    var dataContentType: String? = null
    var dataContentEncoding: String? = null
    var subject: String? = null
    // Bits 0x1 through 0x100 follow the option order, so clearing all nine bits gives ~0x1ff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null still clears the bit, so an explicit null is passed on as null while an
            // absent key falls back to the property default.
            data = nullableAnyAdapter.fromJson(reader)

            // data is a nullable property. Null on the JSON will map to null.
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            type = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            schemaUrl = nullableStringAdapter.fromJson(reader)

            // schemaUrl is a nullable property. Null on the JSON will map to null.
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            source = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("source", "source", reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            time = dateTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("time", "time", reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            dataContentType = nullableStringAdapter.fromJson(reader)

            // dataContentType is a nullable property. Null on the JSON will map to null.
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            dataContentEncoding = nullableStringAdapter.fromJson(reader)

            // dataContentEncoding is a nullable property. Null on the JSON will map to null.
            mask0 = mask0 and 0x80.inv()
        }
        8 -> {
            subject = nullableStringAdapter.fromJson(reader)

            // subject is a nullable property. Null on the JSON will map to null.
            mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a message without subject ends with mask ~0xff. Its 0x100 bit is still set, so the
    // reflective constructor runs and Kotlin supplies subject's default.
    return if (mask0 == 0x1ff.inv()) {
      MessageEnvelope(
          data = data,
          id = id as String,
          type = type as String,
          schemaUrl = schemaUrl,
          source = source as String,
          time = time as DateTime,
          dataContentType = dataContentType,
          dataContentEncoding = dataContentEncoding,
          subject = subject
      )
    } else {
      // Looked up once and then cached; the nine parameter types follow the property order, then
      // come the mask int and the marker.
      val localConstructor: Constructor<MessageEnvelope> = this.constructorRef ?:
          MessageEnvelope::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, DateTime::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          data,
          id,
          type,
          schemaUrl,
          source,
          time,
          dataContentType,
          dataContentEncoding,
          subject,
          mask0,
          null)
    }
  }

  /**
   * Null field values are handed to the nullable adapters as well rather than being skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: MessageEnvelope?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableAnyAdapter.toJson(writer, value_.data)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("schemaurl")
    nullableStringAdapter.toJson(writer, value_.schemaUrl)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("time")
    dateTimeAdapter.toJson(writer, value_.time)
    writer.name("datacontenttype")
    nullableStringAdapter.toJson(writer, value_.dataContentType)
    writer.name("datacontentencoding")
    nullableStringAdapter.toJson(writer, value_.dataContentEncoding)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.endObject()
  }
}
