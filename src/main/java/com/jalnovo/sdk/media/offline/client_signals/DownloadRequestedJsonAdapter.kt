/*
 * Converts DownloadRequested to and from JSON with Moshi. Each incoming key is matched by index,
 * decoded with the adapter kept for its type, and held in a local slot until the object ends. The
 * constructor is then called. The nested downloadQualitySetting object is handed to the adapter
 * Moshi resolves for DownloadQualitySetting, so this class never looks inside it. The timestamp,
 * action block and quality setting are required, and the session ids are optional.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadRequestedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadRequested>() {
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp",
      "actionInfoBlock", "activitySessionId", "downloadSessionId", "downloadQualitySetting")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activitySessionId")

  /**
   * The quality setting itself is required, yet the object it holds can have every field null, so
   * {} is accepted as its value.
   */
  private val downloadQualitySettingAdapter: JsonAdapter<DownloadQualitySetting> =
      moshi.adapter(DownloadQualitySetting::class.java, emptySet(), "downloadQualitySetting")

  /**
   * 39 = 21 prefix characters + 17 for DownloadRequested + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DownloadRequested").append(')') }

  override fun fromJson(reader: JsonReader): DownloadRequested {
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var downloadQualitySetting: DownloadQualitySetting? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The timestamp has no default. A null value throws here at once, and a missing key throws
        // later through missingProperty.
        0 -> monotonicTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "monotonicTimestamp", "monotonicTimestamp", reader)
        1 -> actionInfoBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionInfoBlock",
            "actionInfoBlock", reader)
        2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
        3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
        4 -> downloadQualitySetting = downloadQualitySettingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadQualitySetting", "downloadQualitySetting", reader)
        -1 -> {
          // Skipping the name and the value together lets payloads that carry extra keys still
          // decode.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep the constructor order separate from the JSON order. The required checks
    // run in the order written, so if both the timestamp and the action block are missing, the
    // error names the timestamp.
    return DownloadRequested(
        monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty("monotonicTimestamp",
        "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty("actionInfoBlock",
        "actionInfoBlock", reader),
        downloadQualitySetting = downloadQualitySetting ?:
            throw Util.missingProperty("downloadQualitySetting", "downloadQualitySetting", reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadRequested?) {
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
    writer.name("downloadQualitySetting")
    downloadQualitySettingAdapter.toJson(writer, value_.downloadQualitySetting)
    writer.endObject()
  }
}
