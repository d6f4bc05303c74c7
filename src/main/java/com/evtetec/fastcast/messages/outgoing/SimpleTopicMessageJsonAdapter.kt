/*
 * Reads and writes SimpleTopicMessage as a JSON object with the keys tc, sid and op, all three
 * required and non-null. fromJson collects the values in any input order and checks that each is
 * present only after the object ends. toJson writes exactly these three keys, so any extra
 * properties of a subclass instance are not written.
 */
package com.evtetec.fastcast.messages.outgoing

import com.evtetec.fastcast.messages.Operation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SimpleTopicMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleTopicMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tc",
            "sid",
            "op",
        )

    /**
     * This non-null String adapter is shared by tc and sid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "topic")

    private val operationAdapter: JsonAdapter<Operation> = moshi.adapter(Operation::class.java,
        emptySet(), "operation")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SimpleTopicMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleTopicMessage {
        var topic: String? = null
        var sessionId: String? = null
        var operation: Operation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws here, naming both the property and
                // the key; a repeated key keeps its last value.
                0 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic",
                    "tc", reader)
                1 -> sessionId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sid",
                        reader)
                2 -> operation =
                    operationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation",
                        "op", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order tc, sid, op, so an empty object reports tc first.
        return SimpleTopicMessage(
            topic = topic ?: throw Util.missingProperty("topic", "tc", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sid", reader),
            operation = operation ?: throw Util.missingProperty("operation", "op", reader),
        )
    }

    /**
     * A null message throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SimpleTopicMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tc")
        stringAdapter.toJson(writer, value.topic)
        writer.name("sid")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("op")
        operationAdapter.toJson(writer, value.operation)
        writer.endObject()
    }
}
