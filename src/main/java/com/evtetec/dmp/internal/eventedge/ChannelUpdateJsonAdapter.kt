/*
 * Maps ChannelUpdate to and from a JSON object holding a channel id, a generation time and three
 * AiringState entries keyed "ended", "live" and "upcoming". Those three share one adapter and,
 * unlike the first two keys, may be null in the JSON. fromJson clears one mask bit for each key it
 * sees and uses the primary constructor only when all five keys were present. Otherwise it goes
 * through a reflectively found constructor that takes the mask, cached in a volatile field across
 * calls. toJson writes all five keys every time.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class ChannelUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "generated_at", "ended", "live", "upcoming")

    private val channelIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelId")

    private val generatedAtAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "generatedAt")

    /**
     * The adapter is requested under the name "ended" but also decodes "live" and "upcoming".
     */
    private val airingStateAdapter: JsonAdapter<AiringState> = moshi.adapter(AiringState::class.java, emptySet(), "ended")

    @Volatile
    private var constructorCache: Constructor<ChannelUpdate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelUpdate)"

    override fun fromJson(reader: JsonReader): ChannelUpdate {
        reader.beginObject()
        // Each read property clears its bit; any bit left set means that property falls back to its default.
        var mask: Int = -1
        var channelId: String? = null
        var generatedAt: DateTime? = null
        var ended: AiringState? = null
        var live: AiringState? = null
        var upcoming: AiringState? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channelId = channelIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    generatedAt = generatedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generatedAt", "generated_at", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // There is no null check here: a JSON null stores null and still clears bit 2,
                    // so an explicit null is treated differently from an absent key, which keeps
                    // its bit set.
                    ended = airingStateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    live = airingStateAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    upcoming = airingStateAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 cleared. For example, with "live" missing the mask is
        // 0xffffffe8, and the constructor path is taken even though live is already null.
        if (mask == 0xffffffe0.toInt()) return ChannelUpdate(channelId!!, generatedAt!!, ended, live, upcoming)
        // Missing properties: use the synthetic constructor that applies defaults for the set bits.
        val localConstructor = constructorCache ?: ChannelUpdate::class.java.getDeclaredConstructor(String::class.java, DateTime::class.java, AiringState::class.java, AiringState::class.java, AiringState::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        return localConstructor.newInstance(channelId, generatedAt, ended, live, upcoming, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChannelUpdate?) {
        // A null ChannelUpdate throws; a null field inside it is passed to the AiringState adapter
        // unchanged.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("channel_id")
        channelIdAdapter.toJson(writer, value_.channelId)
        writer.name("generated_at")
        generatedAtAdapter.toJson(writer, value_.generatedAt)
        writer.name("ended")
        airingStateAdapter.toJson(writer, value_.ended)
        writer.name("live")
        airingStateAdapter.toJson(writer, value_.live)
        writer.name("upcoming")
        airingStateAdapter.toJson(writer, value_.upcoming)
        writer.endObject()
    }
}
