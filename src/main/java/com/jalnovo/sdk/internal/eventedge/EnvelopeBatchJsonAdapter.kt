/*
 * Moshi adapter that converts EnvelopeBatch to and from a JSON object with accessToken, client and
 * events keys. Each value is delegated to an adapter taken from the supplied Moshi at
 * construction. accessToken may be absent or null, while client and events are required.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EnvelopeBatchJsonAdapter(moshi: Moshi) : JsonAdapter<EnvelopeBatch>() {
  /**
   * The index order here matches the selectName branches in fromJson: 0 is accessToken, 1 is
   * client and 2 is events.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "client", "events")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")

  private val fedContextAdapter: JsonAdapter<FedContext> = moshi.adapter(FedContext::class.java, emptySet(), "client")

  private val listOfMessageEnvelopeAdapter: JsonAdapter<List<MessageEnvelope>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageEnvelope::class.java), emptySet(), "events")

  override fun toJson(writer: JsonWriter, value: EnvelopeBatch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("client")
    fedContextAdapter.toJson(writer, value.client)
    writer.name("events")
    listOfMessageEnvelopeAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(35) {
        append("GeneratedJsonAdapter(").append("EnvelopeBatch").append(')')
      }

  override fun fromJson(reader: JsonReader): EnvelopeBatch {
    var accessToken: String? = null
    var client: FedContext? = null
    var events: List<MessageEnvelope>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for client or events fails here with unexpectedNull. An absent key
        // fails after the loop with missingProperty.
        1 -> client = fedContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
            "client", reader)
        2 -> events = listOfMessageEnvelopeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("events", "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so the reader stays aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with client and an empty events array but no accessToken yields a
    // batch whose accessToken is null.
    return EnvelopeBatch(
        accessToken = accessToken,
        client = client ?: throw Util.missingProperty("client", "client", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }
}
