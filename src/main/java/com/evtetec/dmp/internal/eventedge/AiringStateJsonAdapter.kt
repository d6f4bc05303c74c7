/*
 * Converts JSON objects into AiringState values and back, mapping snake_case names such as
 * airing_id and startover onto the Kotlin properties. Reading pulls each known name through a
 * per-type delegate adapter obtained from the Moshi instance once, at construction. It records
 * which of the eight properties appeared in a bitmask, and unknown names are skipped. When every
 * property is present, the primary constructor is called directly. Otherwise a reflective defaults
 * constructor is looked up once, cached, and lets the class's default values fill the gaps.
 * Writing always emits all eight names in a fixed order.
 */
package com.evtetec.dmp.internal.eventedge

import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.joda.time.DateTime

/**
 * [JsonAdapter] that reads and writes [AiringState] JSON documents.
 */
class AiringStateJsonAdapter(moshi: Moshi) : JsonAdapter<AiringState>() {
  /**
   * JSON names read by this adapter, in property order
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "airing_id", "media_id", "alid", "schedule_start", "schedule_end", "avails",
          "pcc_airing_id", "startover")

  /**
   * Adapters for the property types
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "airingId")
  private val versionedIdAdapter: JsonAdapter<VersionedId> =
      moshi.adapter(VersionedId::class.java, emptySet(), "alid")
  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "scheduleStart")
  private val availsAdapter: JsonAdapter<List<Avail>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Avail::class.java), emptySet(), "avails")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "allowStartover")

  /**
   * Defaults constructor, looked up once when some property is absent from the JSON
   */
  @Volatile private var cachedConstructor: Constructor<AiringState>? = null

  /**
   * Deserialize a provided [JsonReader] into an [AiringState] object.
   */
  override fun fromJson(reader: JsonReader): AiringState {
    var airingId: String? = null
    var mediaId: String? = null
    var alid: VersionedId? = null
    var scheduleStart: DateTime? = null
    var scheduleEnd: DateTime? = null
    var avails: List<Avail>? = null
    var pccAiringId: String? = null
    // Starts as false rather than null so that, when startover is absent, the reflective call
    // below still receives a value for its primitive boolean parameter; the mask bit keeps the
    // class default in force.
    var allowStartover: Boolean? = false
    // All 32 bits start set, meaning every property still needs its default; each property that is
    // read clears its own bit, from 0x1 for airing_id to 0x80 for startover.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not in the list; a
      // JSON null for a known name makes the delegate return null, which is thrown as an error
      // instead of becoming the default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          airingId =
              stringAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "airingId", "airing_id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          mediaId =
              stringAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "mediaId", "media_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          alid =
              versionedIdAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "alid", "alid", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          scheduleStart =
              dateTimeAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "scheduleStart", "schedule_start", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          scheduleEnd =
              dateTimeAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "scheduleEnd", "schedule_end", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          avails =
              availsAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "avails", "avails", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          pccAiringId =
              stringAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "pccAiringId", "pcc_airing_id", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          allowStartover =
              booleanAdapter
                  .fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "allowStartover", "startover", reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // Only when all eight low bits are cleared does the mask equal -0x100 (0xFFFFFF00), so every
    // local is non-null here and the casts cannot fail.
    if (mask0 == -0x100) return AiringState(
        airingId as String,
        mediaId as String,
        alid as VersionedId,
        scheduleStart as DateTime,
        scheduleEnd as DateTime,
        avails as List<Avail>,
        pccAiringId as String,
        allowStartover!!)

    // The defaults constructor takes the eight values, then the int mask, then a marker-typed
    // parameter; racing threads may each look it up, and either result can be stored.
    val localConstructor: Constructor<AiringState> =
        this.cachedConstructor ?: AiringState::class
            .java
            .getDeclaredConstructor(
                String::class.java, String::class.java, VersionedId::class.java,
                DateTime::class.java, DateTime::class.java, List::class.java,
                String::class.java, Boolean::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.cachedConstructor = it }
    // Set mask bits select defaults. For example, a document missing only pcc_airing_id gives
    // mask0 = -0x100 or 0x40 = -0xC0, so pccAiringId becomes an empty string and the passed null
    // is ignored. The final null fills the marker parameter.
    return localConstructor.newInstance(
        airingId,
        mediaId,
        alid,
        scheduleStart,
        scheduleEnd,
        avails,
        pccAiringId,
        allowStartover,
        mask0,
        null)
  }

  /**
   * Each property is written through the same delegate adapter used for reading, so a value
   * written here round-trips through fromJson with all eight bits cleared.
   */
  override fun toJson(writer: JsonWriter, value_: AiringState?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("airing_id")
    stringAdapter.toJson(writer, value_.airingId)
    writer.name("media_id")
    stringAdapter.toJson(writer, value_.mediaId)
    writer.name("alid")
    versionedIdAdapter.toJson(writer, value_.alid)
    writer.name("schedule_start")
    dateTimeAdapter.toJson(writer, value_.scheduleStart)
    writer.name("schedule_end")
    dateTimeAdapter.toJson(writer, value_.scheduleEnd)
    writer.name("avails")
    availsAdapter.toJson(writer, value_.avails)
    writer.name("pcc_airing_id")
    stringAdapter.toJson(writer, value_.pccAiringId)
    writer.name("startover")
    booleanAdapter.toJson(writer, value_.allowStartover)
    writer.endObject()
  }

  /**
   * The capacity of 33 is exactly the length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 11 for "AiringState" and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(33).apply {
    append("GeneratedJsonAdapter(").append("AiringState").append(')')
  }.toString()
}
