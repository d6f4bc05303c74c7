/*
 * Converts AiringUpdate objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as "airing_id" and "startover" to its properties. Adapters for each property type are fetched
 * from the Moshi instance once, at construction. The String adapter and the DateTime adapter are
 * each shared by several properties. fromJson accepts keys in any order, skips unknown ones and
 * records the known keys it saw in a bit mask. When all nine keys arrived it calls the primary
 * constructor directly; otherwise it calls a reflectively found constructor that takes the mask,
 * and caches that constructor in a field reused across calls.
 */
package com.evtetec.dmp.internal.eventedge

import com.evtetec.dmp.ProgramPlayState
import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class AiringUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<AiringUpdate>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * and the bit each clears follow this order; for example, index 5, "avails", clears bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airing_id", "media_id", "alid", "schedule_start", "schedule_end", "avails", "pcc_airing_id", "playstate", "startover")

    /**
     * One String adapter serves airingId, mediaId and pccAiringId.
     */
    private val airingIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "airingId")

    private val alidAdapter: JsonAdapter<VersionedId> = moshi.adapter(VersionedId::class.java, emptySet(), "alid")

    /**
     * Shared by scheduleStart and scheduleEnd.
     */
    private val scheduleTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "scheduleStart")

    private val availsAdapter: JsonAdapter<List<Avail>> = moshi.adapter(Types.newParameterizedType(List::class.java, Avail::class.java), emptySet(), "avails")

    private val playStateAdapter: JsonAdapter<ProgramPlayState> = moshi.adapter(ProgramPlayState::class.java, emptySet(), "playState")

    private val allowStartoverAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allowStartover")

    @Volatile
    private var constructorCache: Constructor<AiringUpdate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AiringUpdate)"

    override fun fromJson(reader: JsonReader): AiringUpdate {
        reader.beginObject()
        // Each read property clears its bit; any bit left set means that property falls back to its default.
        var mask: Int = -1
        var airingId: String? = null
        var mediaId: String? = null
        var alid: VersionedId? = null
        var scheduleStart: DateTime? = null
        var scheduleEnd: DateTime? = null
        var avails: List<Avail>? = null
        var playState: ProgramPlayState? = null
        var pccAiringId: String? = null
        // Starts at false because the local is a primitive and cannot be null; when "startover" is
        // absent, bit 8 stays set and the mask path below is used.
        var allowStartover: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, so the reader stays
                    // positioned at the next name; a repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here rather than leaving the local null, so an explicit
                    // null fails while an absent key only keeps its bit set.
                    airingId = airingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airingId", "airing_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    mediaId = airingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaId", "media_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    alid = alidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alid", "alid", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    scheduleStart = scheduleTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleStart", "schedule_start", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    scheduleEnd = scheduleTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleEnd", "schedule_end", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    avails = availsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avails", "avails", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    pccAiringId = airingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pccAiringId", "pcc_airing_id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    playState = playStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playState", "playstate", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    allowStartover = allowStartoverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowStartover", "startover", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 through 8 cleared, meaning all nine keys were read, so the
        // non-null assertions hold. If only "startover" is missing, the mask is 0xffffff00 and
        // execution falls through.
        if (mask == 0xfffffe00.toInt()) return AiringUpdate(airingId!!, mediaId!!, alid!!, scheduleStart!!, scheduleEnd!!, avails!!, pccAiringId!!, playState!!, allowStartover)
        // Missing properties: use the synthetic constructor that applies defaults for the set bits.
        val localConstructor = constructorCache ?: AiringUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java, VersionedId::class.java, DateTime::class.java, DateTime::class.java, List::class.java, String::class.java, ProgramPlayState::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        return localConstructor.newInstance(airingId, mediaId, alid, scheduleStart, scheduleEnd, avails, pccAiringId, playState, allowStartover, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AiringUpdate?) {
        // A null AiringUpdate throws instead of being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written, in the same order as options, whichever keys the input JSON had.
        writer.beginObject()
        writer.name("airing_id")
        airingIdAdapter.toJson(writer, value_.airingId)
        writer.name("media_id")
        airingIdAdapter.toJson(writer, value_.mediaId)
        writer.name("alid")
        alidAdapter.toJson(writer, value_.alid)
        writer.name("schedule_start")
        scheduleTimeAdapter.toJson(writer, value_.scheduleStart)
        writer.name("schedule_end")
        scheduleTimeAdapter.toJson(writer, value_.scheduleEnd)
        writer.name("avails")
        availsAdapter.toJson(writer, value_.avails)
        writer.name("pcc_airing_id")
        airingIdAdapter.toJson(writer, value_.pccAiringId)
        writer.name("playstate")
        playStateAdapter.toJson(writer, value_.playState)
        writer.name("startover")
        allowStartoverAdapter.toJson(writer, value_.allowStartover)
        writer.endObject()
    }
}
