/*
 * Converts Updates.FastcastUpdate.Data to and from a JSON object with the keys topicId, hints and
 * dataUrl. fromJson reads the keys in any order into locals and builds the value only after
 * endObject. toJson writes all three keys in a fixed order. Both string fields share one String
 * adapter, and hints uses a List<String> adapter, both taken from Moshi at construction.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class Updates_FastcastUpdate_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Updates.FastcastUpdate.Data>() {
  /**
   * The index of each name here is the branch number in fromJson's when: 0 topicId, 1 hints, 2
   * dataUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topicId", "hints", "dataUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "topicId")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hints")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "Updates.FastcastUpdate.Data" + ")"

  public override fun fromJson(reader: JsonReader): Updates.FastcastUpdate.Data {
    var topicId: String? = null
    var hints: List<String>? = null
    var dataUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a key not in options; that name and its whole value are skipped,
      // so extra fields are ignored. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with an explicit JSON null fails here with unexpectedNull, which
          // is a different error from the key being absent.
          topicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId", "topicId", reader)
        }
        1 -> {
          hints = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hints", "hints", reader)
        }
        2 -> {
          dataUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshUrl", "dataUrl", reader)
        }
      }
    }
    reader.endObject()
    // All three fields are required; a local still null at this point means its key never
    // appeared.
    var result0: Updates.FastcastUpdate.Data
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    result0 = Updates.FastcastUpdate.Data(
      topicId = topicId ?: throw Util.missingProperty("topicId", "topicId", reader),
      hints = hints ?: throw Util.missingProperty("hints", "hints", reader),
      dataUrl = dataUrl ?: throw Util.missingProperty("refreshUrl", "dataUrl", reader)
    )
    return result0
  }

  public override fun toJson(writer: JsonWriter, value: Updates.FastcastUpdate.Data?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topicId")
    stringAdapter.toJson(writer, value.topicId)
    writer.name("hints")
    listAdapter.toJson(writer, value.hints)
    writer.name("dataUrl")
    stringAdapter.toJson(writer, value.dataUrl)
    writer.endObject()
  }
}
