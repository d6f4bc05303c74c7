/*
 * Turns a DownloadFailed into a JSON object and back through Moshi. fromJson walks the object's
 * keys and maps each one to an index through options. It reads the value with the adapter held in
 * a field for that type and keeps it in a local slot. The object is built only after endObject, so
 * the keys can arrive in any order. toJson writes all six keys in one fixed order. The timestamp,
 * action block, connection types and fail reason are required, while both session ids are
 * optional.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DownloadFailedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadFailed>() {
  /**
   * selectName returns a key's position in this list, for example 5 for failReason, and the
   * branches in fromJson depend on those positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp",
      "actionInfoBlock", "activitySessionId", "downloadSessionId", "networkConnectionType",
      "failReason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activitySessionId")

  /**
   * newParameterizedType builds the List<String> type, so Moshi returns a list adapter whose
   * elements are strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "networkConnectionType")

  /**
   * The capacity 36 is the exact length: 21 characters for the prefix with its parenthesis, 14 for
   * the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DownloadFailed").append(')') }

  override fun fromJson(reader: JsonReader): DownloadFailed {
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var networkConnectionType: List<String>? = null
    var failReason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in a required field throws at once, and a repeated key simply overwrites the
        // earlier value.
        0 -> monotonicTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "monotonicTimestamp", "monotonicTimestamp", reader)
        1 -> actionInfoBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionInfoBlock",
            "actionInfoBlock", reader)
        2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
        3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
        4 -> networkConnectionType = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("networkConnectionType", "networkConnectionType", reader)
        5 -> failReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failReason",
            "failReason", reader)
        -1 -> {
          // An unknown key is skipped together with its value, so the reader moves on to the next
          // key instead of failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required slot that is still null here means its key never appeared, and missingProperty
    // reports that.
    return DownloadFailed(
        monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty("monotonicTimestamp",
        "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty("actionInfoBlock",
        "actionInfoBlock", reader),
        networkConnectionType = networkConnectionType ?:
            throw Util.missingProperty("networkConnectionType", "networkConnectionType", reader),
        failReason = failReason ?: throw Util.missingProperty("failReason", "failReason", reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadFailed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monotonicTimestamp")
    longAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.name("actionInfoBlock")
    stringAdapter.toJson(writer, value_.actionInfoBlock)
    writer.name("activitySessionId")
    nullableStringAdapter.toJson(writer, value_.activitySessionId)
    writer.name("downloadSessionId")
    nullableStringAdapter.toJson(writer, value_.downloadSessionId)
    writer.name("networkConnectionType")
    listOfStringAdapter.toJson(writer, value_.networkConnectionType)
    writer.name("failReason")
    stringAdapter.toJson(writer, value_.failReason)
    writer.endObject()
  }
}
