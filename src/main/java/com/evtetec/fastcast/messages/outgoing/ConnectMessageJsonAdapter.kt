/*
 * Reads and writes ConnectMessage, whose op key may be left out of the JSON. fromJson records in a
 * bit mask whether op was read. When it was, the plain constructor is used; otherwise a reflective
 * default-arguments constructor fills in Operation.CONNECT.
 */
package com.evtetec.fastcast.messages.outgoing

import com.evtetec.fastcast.messages.Operation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConnectMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "op",
        )

    private val operationAdapter: JsonAdapter<Operation> = moshi.adapter(Operation::class.java,
        emptySet(), "operation")

    @Volatile
    private var constructorRef: Constructor<ConnectMessage>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConnectMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectMessage {
        var operation: Operation? = null
        // All bits set means every parameter still needs its default; only bit 0, which stands for
        // operation, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operation =
                        operationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation",
                            "op", reader)
                    // Clears bit 0: "operation" was read, so its default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when op was read: {"op":...} leaves the mask at -2 and
        // takes this branch, while {} keeps -1 and goes to the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return ConnectMessage(
                operation = operation as Operation,
            )
        } else {
            // Missing values are filled in by the synthetic default-arguments constructor.
            val localConstructor: Constructor<ConnectMessage> = this.constructorRef
                ?: ConnectMessage::class.java.getDeclaredConstructor(Operation::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the operation (null if it was absent), the mask that says which
            // defaults to apply, and a null marker; with mask -1 the result carries
            // Operation.CONNECT.
            return localConstructor.newInstance(
                operation,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConnectMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        operationAdapter.toJson(writer, value.operation)
        writer.endObject()
    }
}
