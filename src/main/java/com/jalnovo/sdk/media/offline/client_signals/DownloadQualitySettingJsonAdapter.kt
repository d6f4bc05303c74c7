/*
 * Maps DownloadQualitySetting to and from a JSON object whose four fields are all optional.
 * fromJson never throws for a missing or null field. An empty object {} yields a setting with
 * every field null, and unknown keys are skipped. toJson writes the four keys in a fixed order and
 * hands any nulls to the field adapters.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.jalnovo.sdk.media.offline.VideoQuality
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadQualitySettingJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadQualitySetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bitrate", "videoHeight",
      "videoWidth", "videoQuality")

  /**
   * javaObjectType asks for the boxed Integer adapter, which allows null. One instance serves
   * bitrate, height and width.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bitrate")

  private val nullableVideoQualityAdapter: JsonAdapter<VideoQuality?> =
      moshi.adapter(VideoQuality::class.java, emptySet(), "videoQuality")

  /**
   * The capacity 44 is the exact length: a 21-character prefix, a 22-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DownloadQualitySetting").append(')') }

  override fun fromJson(reader: JsonReader): DownloadQualitySetting {
    var bitrate: Int? = null
    var videoHeight: Int? = null
    var videoWidth: Int? = null
    var videoQuality: VideoQuality? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Values are stored as read, with no range check, so zero or negative numbers pass through
        // unchanged.
        0 -> bitrate = nullableIntAdapter.fromJson(reader)
        1 -> videoHeight = nullableIntAdapter.fromJson(reader)
        2 -> videoWidth = nullableIntAdapter.fromJson(reader)
        3 -> videoQuality = nullableVideoQualityAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadQualitySetting(
        bitrate = bitrate,
        videoHeight = videoHeight,
        videoWidth = videoWidth,
        videoQuality = videoQuality
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadQualitySetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bitrate")
    nullableIntAdapter.toJson(writer, value_.bitrate)
    writer.name("videoHeight")
    nullableIntAdapter.toJson(writer, value_.videoHeight)
    writer.name("videoWidth")
    nullableIntAdapter.toJson(writer, value_.videoWidth)
    writer.name("videoQuality")
    nullableVideoQualityAdapter.toJson(writer, value_.videoQuality)
    writer.endObject()
  }
}
