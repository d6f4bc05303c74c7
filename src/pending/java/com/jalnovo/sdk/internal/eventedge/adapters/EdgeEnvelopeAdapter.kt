package com.jalnovo.sdk.internal.eventedge.adapters

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.ktx.nextValueIsNull
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.UUID
import t80.u0_2

internal class EdgeEnvelopeAdapter(
    private val moshi: Moshi,
    private val bootstrapCfg: BootstrapConfiguration,
    private val internalUrnTypeMappings: InternalUrnTypeMappings
    ) : JsonAdapter<MessageEnvelope>() {

    /**
     * The date adapter is looked up once, here, and shared by both directions.
     */
    private val dateTimeAdapter = moshi.c(DateTime::class.java)

    /**
     * Option indices follow fieldNames declaration order, so every ordinal-based branch below
     * depends on that enum's order.
     */
    private val options =
        JsonReader.Options.a(*fieldNames.entries.map { f -> f.name }.toTypedArray())

    /**
     * Rebuilt on every fromJson call from both the internal and the custom type mappings.
     */
    private fun typeMap(): Map<String, Type> {
        val map: Map<String, Type> = u0_2.q(internalUrnTypeMappings.internalTypesForDeserialization,
            internalUrnTypeMappings.customTypesForDeserialization)
        bootstrapCfg.eventEdgeClientSettings
        return u0_2.q(map, u0_2.i())
    }

    override fun toJson(writer: JsonWriter, value: MessageEnvelope?) {
        // Null only when the envelope or its data is null, so the data key is never written
        // without a value.
        val type = value?.data?.let {moshi.d(it.javaClass)}

        writer.q()
        // A null envelope is written as an empty object. Optional fields that are null are left
        // out.
        value?.let{ message ->
            message.data?.let { data ->
                writer.U(options.b()[fieldNames.data.ordinal])
// The data adapter is resolved from the payload's runtime class.
                type?.toJson(writer, data)

            }
            writer.U(fieldNames.id.name)
            writer.c1(message.id)
            writer.U(fieldNames.type.name.lowercase())
            writer.c1(message.type)
            writer.U(fieldNames.schemaurl.name.lowercase())
            writer.c1(message.schemaUrl)
            writer.U(fieldNames.source.name.lowercase())
            writer.c1(message.source)
            writer.U(fieldNames.time.name.lowercase())
            dateTimeAdapter.toJson(writer, message.time)
            message.dataContentType?.run {
                writer.U(fieldNames.datacontenttype.name.lowercase())
                writer.c1(this) }
            message.dataContentEncoding?.run {
                writer.U(fieldNames.datacontentencoding.name.lowercase())
                writer.c1(this)
            }
            message.subject?.run{
                writer.U(fieldNames.subject.name.lowercase())
                writer.c1(this)
            }

        }
        writer.D()
    }


    override fun fromJson(reader: JsonReader): MessageEnvelope? {
        // These are the values kept when a key is absent: a fresh random id, an empty type, and a
        // JSON content type.
        var id: UUID = UUID.randomUUID()
        var type: String = ""
        var schemaUrl: String? = null
        var source: String = ""
        var dateTime: DateTime = DateTime.u()
        var dataContentType: String? = "application/json; charset=utf-8"
        var dataContentEncoding: String? = null
        var subject: String? = null

        // Metadata is read through a separate reader first, because "type" may come after "data"
        // and is needed to pick the data class.
        reader.T().use { metaReader ->
            metaReader.beginObject()
            while(metaReader.r()) {
                when (metaReader.n0(options)) {
                    fieldNames.data.ordinal -> metaReader.skipValue()
                    fieldNames.id.ordinal -> {
                        // A malformed id makes UUID.fromString throw IllegalArgumentException.
                        id = UUID.fromString(metaReader.nextString())
                    }
                    fieldNames.type.ordinal -> {
                        type = metaReader.nextString()
                    }
                    fieldNames.schemaurl.ordinal -> {
                        schemaUrl = metaReader.nextString()
                    }
                    fieldNames.source.ordinal -> {
                        source = metaReader.nextString()
                    }
                    fieldNames.time.ordinal -> {
                        dateTime = dateTimeAdapter.fromJson(metaReader) ?: DateTime.u()
                    }
                    fieldNames.datacontenttype.ordinal -> {
                        // A JSON null is consumed and keeps the default above.
                        if (metaReader.nextValueIsNull())
                            metaReader.D()
                        else
                            dataContentType = metaReader.nextString()
                    }
                    fieldNames.datacontentencoding.ordinal -> {
                        if (metaReader.nextValueIsNull())
                            metaReader.D()
                        else
                            dataContentEncoding = metaReader.nextString()
                    }
                    fieldNames.subject.ordinal -> {
                        if (metaReader.nextValueIsNull())
                            metaReader.D()
                        else
                            subject = metaReader.nextString()
                    }
                    else -> metaReader.skipValue()
                }
            }
            metaReader.endObject()
        }
        val customTypes = typeMap()
        // An unknown or empty type falls back to Object, so data is decoded generically.
        val dataType =
            when(type) {
                in customTypes.keys -> customTypes[type]
                else -> Object::class.java
            }
// Second pass over the original reader: decode data with the type resolved from "type".
        reader.beginObject()
        var data: Any? = null
        while(reader.r()) {
            when(reader.nextName()) {
                options.b()[fieldNames.data.ordinal] -> {
                    if (!reader.nextValueIsNull())
                        data = dataType?.let { moshi.d<Any>(it).fromJson(reader) }
                    else
                        reader.skipValue()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // The UUID goes back into the envelope as its string form.
        return MessageEnvelope(data, id.toString(), type, schemaUrl, source, dateTime, dataContentType, dataContentEncoding, subject)
    }
}
