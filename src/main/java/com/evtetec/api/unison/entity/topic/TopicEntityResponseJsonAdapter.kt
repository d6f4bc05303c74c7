/*
 * Maps a TopicEntityResponse to a JSON object holding a single required "topic" member and hands
 * that member to the Topic adapter from the Moshi instance. Other keys are skipped on read and
 * never written.
 */
package com.evtetec.api.unison.entity.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class TopicEntityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicEntityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topic")

  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter<Topic>(Topic::class.java,
      emptySet(), "topic")

  override fun toString(): String = "GeneratedJsonAdapter(" + "TopicEntityResponse" + ")"

  override fun fromJson(reader: JsonReader): TopicEntityResponse {
    reader.beginObject()
    var topic: Topic? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "topic": null throws here, and a missing key throws after the loop; either way no
        // response is built without a topic.
        0 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TopicEntityResponse(
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader)
    )
  }

  /**
   * A null response is rejected; callers that hold a nullable value need the nullSafe() wrapper
   * named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: TopicEntityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    topicAdapter.toJson(writer, value_.topic)
    writer.endObject()
  }
}
