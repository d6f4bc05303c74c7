/*
 * Reads and writes DownloadPaused as a JSON object with Moshi, in the same shape as the other
 * download signal adapters here. Keys are matched by index against options, and each value is
 * decoded by an adapter held in a field into a local slot. The object is built after the whole
 * JSON object is consumed. pauseReason, the timestamp and the action block are required, and both
 * session ids may be null or absent. The enum is handled by whatever adapter Moshi resolves for
 * PauseReason.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadPausedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadPaused>() {
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp",
      "actionInfoBlock", "activitySessionId", "downloadSessionId", "pauseReason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activitySessionId")

  /**
   * Turning pauseReason text into a PauseReason, and back again, is left entirely to this resolved
   * adapter.
   */
  private val pauseReasonAdapter: JsonAdapter<PauseReason> = moshi.adapter(PauseReason::class.java,
      emptySet(), "pauseReason")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DownloadPaused").append(')') }

  override fun fromJson(reader: JsonReader): DownloadPaused {
    // Each slot begins null to mean "not yet seen". For the session ids, null is also the final
    // value when the key is missing.
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var pauseReason: PauseReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> monotonicTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "monotonicTimestamp", "monotonicTimestamp", reader)
        1 -> actionInfoBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionInfoBlock",
            "actionInfoBlock", reader)
        2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
        3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
        // An explicit null pauseReason is rejected here rather than treated as absent.
        4 -> pauseReason = pauseReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pauseReason", "pauseReason", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadPaused(
        monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty("monotonicTimestamp",
        "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty("actionInfoBlock",
        "actionInfoBlock", reader),
        pauseReason = pauseReason ?: throw Util.missingProperty("pauseReason", "pauseReason",
        reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadPaused?) {
    // This adapter accepts only non-null values, so callers that need null output use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order, and the session ids are passed to the writer even when
    // they are null.
    writer.name("monotonicTimestamp")
    longAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.name("actionInfoBlock")
    stringAdapter.toJson(writer, value_.actionInfoBlock)
    writer.name("activitySessionId")
    nullableStringAdapter.toJson(writer, value_.activitySessionId)
    writer.name("downloadSessionId")
    nullableStringAdapter.toJson(writer, value_.downloadSessionId)
    writer.name("pauseReason")
    pauseReasonAdapter.toJson(writer, value_.pauseReason)
    writer.endObject()
  }
}
