/*
 * Converts a MessageEnvelope to and from a flat JSON object, with the payload under the data key
 * and the metadata beside it. Reading takes two passes: a peeked copy of the reader collects the
 * metadata and skips data. The type string is then looked up in the merged URN type map to choose
 * the class the second pass decodes data into. Writing picks the payload adapter from the
 * payload's runtime class and leaves out optional fields that are null.
 */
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

internal class EdgeEnvelopeAdapter(
    private val moshi: Moshi,
    private val bootstrapCfg: BootstrapConfiguration,
    private val internalUrnTypeMappings: InternalUrnTypeMappings
    ) : JsonAdapter<MessageEnvelope>() {

    private val dateTimeAdapter = moshi.adapter(DateTime::class.java)

    /**
     * Names come from fieldNames in declaration order, exactly as declared, so the index
     * selectName returns equals the matching entry's ordinal; the when in fromJson relies on that,
     * so the two must stay in step.
     */
    private val options =
        JsonReader.Options.of(*fieldNames.entries.map { f -> f.name }.toTypedArray())

    /**
     * When both maps hold the same key, the custom entry wins, because Map plus lets right-hand
     * entries replace earlier ones.
     */
    private fun typeMap(): Map<String, Type> {
        val map: Map<String, Type> = internalUrnTypeMappings.internalTypesForDeserialization +
            internalUrnTypeMappings.customTypesForDeserialization
        bootstrapCfg.eventEdgeClientSettings
        return map + emptyMap()
    }

    override fun toJson(writer: JsonWriter, value: MessageEnvelope?) {
        val dataAdapter = value?.data?.let {moshi.adapter<Any>(it.javaClass)}

        // A null value still produces an empty object, and a null payload leaves out the data key.
        writer.beginObject()
        value?.let{ message ->
            message.data?.let { data ->
                writer.name(options.strings()[fieldNames.data.ordinal])
// The data adapter is resolved from the payload's runtime class.
                dataAdapter?.toJson(writer, data)

            }
            writer.name(fieldNames.id.name)
            writer.value(message.id)
            writer.name(fieldNames.type.name.lowercase())
            writer.value(message.type)
            writer.name(fieldNames.schemaurl.name.lowercase())
            writer.value(message.schemaUrl)
            writer.name(fieldNames.source.name.lowercase())
            writer.value(message.source)
            writer.name(fieldNames.time.name.lowercase())
            dateTimeAdapter.toJson(writer, message.time)
            // These optional fields are written only when non-null, so on reading an absent key
            // keeps fromJson's default; a missing datacontenttype becomes application/json;
            // charset=utf-8.
            message.dataContentType?.run {
                writer.name(fieldNames.datacontenttype.name.lowercase())
                writer.value(this) }
            message.dataContentEncoding?.run {
                writer.name(fieldNames.datacontentencoding.name.lowercase())
                writer.value(this)
            }
            message.subject?.run{
                writer.name(fieldNames.subject.name.lowercase())
                writer.value(this)
            }

        }
        writer.endObject()
    }


    override fun fromJson(reader: JsonReader): MessageEnvelope? {
        // Any field missing from the input keeps these defaults: a fresh random id, empty type and
        // source, and the current time.
        var id: UUID = UUID.randomUUID()
        var type: String = ""
        var schemaUrl: String? = null
        var source: String = ""
        var dateTime: DateTime = DateTime.now()
        var dataContentType: String? = "application/json; charset=utf-8"
        var dataContentEncoding: String? = null
        var subject: String? = null

        // peekJson reads ahead without consuming, so reader still sits at the object's start for
        // the second pass; use closes the peeked reader.
        reader.peekJson().use { metaReader ->
            metaReader.beginObject()
            while(metaReader.hasNext()) {
                when (metaReader.selectName(options)) {
                    fieldNames.data.ordinal -> metaReader.skipValue()
                    fieldNames.id.ordinal -> {
                        // A malformed id makes UUID.fromString throw, which fails the whole
                        // envelope.
                        id = UUID.fromString(metaReader.nextString())
                    }
                    fieldNames.type.ordinal -> {
                        type = metaReader.nextString()
                    }
                    fieldNames.schemaurl.ordinal -> {
                        // An explicit JSON null is consumed so the field keeps its default, and
                        // the other nullable fields follow the same pattern.
                        if (metaReader.nextValueIsNull())
                            metaReader.nextNull<Any>()
                        else
                            schemaUrl = metaReader.nextString()
                    }
                    fieldNames.source.ordinal -> {
                        source = metaReader.nextString()
                    }
                    fieldNames.time.ordinal -> {
                        dateTime = dateTimeAdapter.fromJson(metaReader) ?: DateTime.now()
                    }
                    fieldNames.datacontenttype.ordinal -> {
                        if (metaReader.nextValueIsNull())
                            metaReader.nextNull<Any>()
                        else
                            dataContentType = metaReader.nextString()
                    }
                    fieldNames.datacontentencoding.ordinal -> {
                        if (metaReader.nextValueIsNull())
                            metaReader.nextNull<Any>()
                        else
                            dataContentEncoding = metaReader.nextString()
                    }
                    fieldNames.subject.ordinal -> {
                        if (metaReader.nextValueIsNull())
                            metaReader.nextNull<Any>()
                        else
                            subject = metaReader.nextString()
                    }
                    else -> metaReader.skipValue()
                }
            }
            metaReader.endObject()
        }
        val customTypes = typeMap()
        // A type found in the merged map selects its registered class. Any other type, including a
        // missing one, decodes data as Object, which Moshi turns into maps, lists, strings,
        // numbers or booleans. So an unmapped type with an object payload yields a Map.
        val dataType =
            when(type) {
                in customTypes.keys -> customTypes[type]
                else -> Object::class.java
            }
// Second pass over the original reader: decode data with the type resolved from "type".
        reader.beginObject()
        var data: Any? = null
        while(reader.hasNext()) {
            when(reader.nextName()) {
                // Every other key was handled in the first pass and is skipped; a null payload
                // leaves data null.
                options.strings()[fieldNames.data.ordinal] -> {
                    if (!reader.nextValueIsNull())
                        data = dataType?.let { moshi.adapter<Any>(it).fromJson(reader) }
                    else
                        reader.skipValue()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // The id goes through UUID, so the stored string is its canonical lowercase form.
        return MessageEnvelope(data, id.toString(), type, schemaUrl, source, dateTime, dataContentType, dataContentEncoding, subject)
    }
}
