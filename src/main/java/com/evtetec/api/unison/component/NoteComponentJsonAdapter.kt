/*
 * Converts NoteComponent objects to and from JSON objects with the keys type, data and refresh.
 * Decoding reads values into locals and clears bit 2 of an Int mask when refresh is seen. If
 * refresh was present, the primary constructor runs. Otherwise Kotlin's defaults constructor is
 * looked up by reflection, cached in constructorRef and passed the mask, so refresh gets its
 * default of null. type and data are required on both paths, and encoding writes the three keys in
 * order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi JSON adapter for [NoteComponent].
 */
internal class NoteComponentJsonAdapter(moshi: Moshi) : JsonAdapter<NoteComponent>() {
    @Volatile
    private var constructorRef: Constructor<NoteComponent>? = null

    /**
     * selectName indexes follow this order: 0 type, 1 data, 2 refresh, matching the when branches.
     */
    private val options = JsonReader.Options.of("type", "data", "refresh")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val noteAdapter: JsonAdapter<Note> = moshi.adapter(Note::class.java, emptySet(), "data")
    private val nullableUpdatesAdapter: JsonAdapter<Updates?> =
        moshi.adapter(Updates::class.java, emptySet(), "refresh")

    override fun fromJson(reader: JsonReader): NoteComponent {
        var type: String? = null
        var data: Note? = null
        var refresh: Updates? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    data = noteAdapter.fromJson(reader)
                    if (data == null) {
                        // A data key that is present but null fails here, while a missing data key
                        // fails at construction through missingProperty.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    refresh = nullableUpdatesAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so that null reaches the
                    // constructor as given.
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -0x05 is the inverse of 0x4, so this holds only when refresh was read. A payload with
        // just type and data keeps mask at -1 and uses the reflective branch.
        return if (mask == -0x00000005) {
            NoteComponent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                refresh = refresh
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<NoteComponent>? = constructorRef

            if (localConstructor == null) {
                @Suppress("PrivateApi")
                localConstructor = NoteComponent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Note::class.java,
                    Updates::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker slot that follows the mask.
            localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                refresh,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoteComponent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        noteAdapter.toJson(writer, value.data)
        writer.name("refresh")
        nullableUpdatesAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("NoteComponent")
        append(')')
    }
}
