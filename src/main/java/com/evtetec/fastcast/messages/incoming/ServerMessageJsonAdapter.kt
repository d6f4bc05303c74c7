/*
 * Reads and writes ServerMessage as a JSON object with the keys op, rc, sid, mid, tc, pl and hbi.
 * fromJson passes over the object once and keeps each value in a local variable. It builds the
 * message only at the end, so the order of keys in the input does not matter. Only op must be
 * present and non-null. toJson writes the same seven keys in a fixed order.
 */
package com.evtetec.fastcast.messages.incoming

import com.evtetec.fastcast.messages.Operation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ServerMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServerMessage>() {
    /**
     * The position of each key here is the number that selectName returns, so the when branches in
     * fromJson must follow this exact order; reordering it would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "op",
            "rc",
            "sid",
            "mid",
            "tc",
            "pl",
            "hbi",
        )

    private val operationAdapter: JsonAdapter<Operation> = moshi.adapter(Operation::class.java,
        emptySet(), "operation")

    private val responseCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "responseCode")

    /**
     * This nullable String adapter also reads and writes the tc and pl values.
     */
    private val sessionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    /**
     * This nullable Long adapter is used for hbi as well as mid.
     */
    private val messageIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "messageId")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ServerMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): ServerMessage {
        var operation: Operation? = null
        var responseCode: Int? = null
        var sessionId: String? = null
        var messageId: Long? = null
        var topic: String? = null
        var payload: String? = null
        var heartbeatTimeoutSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for op throws at once; if a key appears twice, the later value wins,
                // and this holds for every key here.
                0 -> operation =
                    operationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation",
                        "op", reader)
                1 -> responseCode = responseCodeAdapter.fromJson(reader)
                2 -> sessionId = sessionIdAdapter.fromJson(reader)
                3 -> messageId = messageIdAdapter.fromJson(reader)
                4 -> topic = sessionIdAdapter.fromJson(reader)
                5 -> payload = sessionIdAdapter.fromJson(reader)
                6 -> heartbeatTimeoutSeconds = messageIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing op throws only after the whole object has been consumed; for example {"rc":0}
        // is rejected, while an object holding only op yields a message whose other fields are all
        // null.
        return ServerMessage(
            operation = operation ?: throw Util.missingProperty("operation", "op", reader),
            responseCode = responseCode,
            sessionId = sessionId,
            messageId = messageId,
            topic = topic,
            payload = payload,
            heartbeatTimeoutSeconds = heartbeatTimeoutSeconds,
        )
    }

    /**
     * A null message throws instead of being written as JSON null; the caller must wrap the
     * adapter with nullSafe to get that.
     */
    override fun toJson(writer: JsonWriter, value: ServerMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        operationAdapter.toJson(writer, value.operation)
        writer.name("rc")
        responseCodeAdapter.toJson(writer, value.responseCode)
        writer.name("sid")
        sessionIdAdapter.toJson(writer, value.sessionId)
        writer.name("mid")
        messageIdAdapter.toJson(writer, value.messageId)
        writer.name("tc")
        sessionIdAdapter.toJson(writer, value.topic)
        writer.name("pl")
        sessionIdAdapter.toJson(writer, value.payload)
        writer.name("hbi")
        messageIdAdapter.toJson(writer, value.heartbeatTimeoutSeconds)
        writer.endObject()
    }
}
