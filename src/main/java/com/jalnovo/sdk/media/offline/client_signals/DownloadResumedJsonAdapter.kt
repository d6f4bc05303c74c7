/*
 * Encodes and decodes DownloadResumed as a JSON object through Moshi. fromJson loops over the
 * keys, sends each one by its index in options to an adapter for its type, and keeps the values in
 * local slots. It builds the object once the JSON object is closed. toJson writes the same five
 * keys back in a fixed order. The timestamp, action block and resumeReason must be present and
 * non-null, while activitySessionId and downloadSessionId may be missing or null.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadResumedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadResumed>() {
  /**
   * The index order here, from 0 for monotonicTimestamp up to 4 for resumeReason, is what the when
   * branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp",
      "actionInfoBlock", "activitySessionId", "downloadSessionId", "resumeReason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activitySessionId")

  /**
   * ResumeReason values are converted by the adapter Moshi supplies for that enum, and this class
   * adds only the non-null check.
   */
  private val resumeReasonAdapter: JsonAdapter<ResumeReason> = moshi.adapter(ResumeReason::class.java,
      emptySet(), "resumeReason")

  /**
   * 37 = 21 prefix characters + 15 for DownloadResumed + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DownloadResumed").append(')') }

  override fun fromJson(reader: JsonReader): DownloadResumed {
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var resumeReason: ResumeReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> monotonicTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "monotonicTimestamp", "monotonicTimestamp", reader)
        1 -> actionInfoBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionInfoBlock",
            "actionInfoBlock", reader)
        // Both session ids share one nullable adapter, and a JSON null simply leaves the slot
        // null.
        2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
        3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
        4 -> resumeReason = resumeReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resumeReason", "resumeReason", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before construction, so any missing-property error is
    // raised only after the whole object has been read.
    reader.endObject()
    return DownloadResumed(
        monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty("monotonicTimestamp",
        "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty("actionInfoBlock",
        "actionInfoBlock", reader),
        resumeReason = resumeReason ?: throw Util.missingProperty("resumeReason", "resumeReason",
        reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadResumed?) {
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
    writer.name("resumeReason")
    resumeReasonAdapter.toJson(writer, value_.resumeReason)
    writer.endObject()
  }
}
