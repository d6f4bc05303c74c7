/*
 * Converts ConnectionClosedState to and from a JSON object with the keys envelopes and
 * lastEventTimestamp, passing the envelope map and the timestamp to adapters obtained from the
 * supplied Moshi instance. While reading, it records in a bit mask which keys were present. It
 * then picks either the plain constructor or the defaults-aware one, so absent keys keep the class
 * defaults. Writing emits both fields in a fixed order.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

internal class ConnectionClosedStateJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionClosedState>() {
    /**
     * The order of these names fixes the indexes the when branches in fromJson match on: 0 is
     * envelopes and 1 is lastEventTimestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("envelopes",
        "lastEventTimestamp")

    private val mapOfStringListOfQueueReadyMessageAdapter: JsonAdapter<Map<String, List<QueueReadyMessage>>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Types.newParameterizedType(MutableList::class.java,
        QueueReadyMessage::class.java)), emptySet(), "envelopes")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "lastEventTimestamp")

    @Volatile
    private var constructorRef: Constructor<ConnectionClosedState>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConnectionClosedState").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectionClosedState {
        var envelopes: Map<String, List<QueueReadyMessage>>? = null
        var lastEventTimestamp: DateTime? = null
        // Every bit starts set. Bit 0 is cleared once envelopes is read and bit 1 once
        // lastEventTimestamp is read, so the bits still set mark fields left to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for envelopes throws instead of falling back to the empty-map
                    // default.
                    envelopes = this.mapOfStringListOfQueueReadyMessageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("envelopes", "envelopes", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    lastEventTimestamp = this.nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(1).inv())
                }
                -1 -> {
                    // Keys not in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are seen, -1 loses bits 0 and 1 and becomes 0xfffffffc. If only
        // lastEventTimestamp is present, the mask is 0xfffffffd, which takes the else branch,
        // where envelopes becomes an empty map.
        return if (mask0 == 0xfffffffc.toInt()) {
            ConnectionClosedState(envelopes as Map<String, List<QueueReadyMessage>>, lastEventTimestamp)
        } else {
            // The Kotlin defaults constructor takes the mask and a marker argument. It is found by
            // reflection on first use and then reused from the volatile field.
            val localConstructor: Constructor<ConnectionClosedState> = this.constructorRef ?:
            ConnectionClosedState::class.java.getDeclaredConstructor(Map::class.java,
                DateTime::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(envelopes, lastEventTimestamp, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionClosedState?) {
        if (value_ == null) {
            // Null values must be handled by a nullSafe wrapper, not by this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("envelopes")
        this.mapOfStringListOfQueueReadyMessageAdapter.toJson(writer, value_.envelopes)
        writer.name("lastEventTimestamp")
        this.nullableDateTimeAdapter.toJson(writer, value_.lastEventTimestamp)
        writer.endObject()
    }
}
