/*
 * Converts MediaPlayhead to and from a JSON object with the names position, last_updated,
 * last_modified and status. fromJson keeps the values it sees and records in a bit mask which
 * names were present. When all four appeared, it calls the constructor directly. Otherwise it
 * hands the mask to the Kotlin defaults constructor so absent fields take their declared defaults;
 * that constructor is found by reflection once and cached. toJson writes all four names in order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class MediaPlayheadJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayhead>() {
    /**
     * The order gives the indices 0 to 3 used in fromJson and the mask bit each of them clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("position", "last_updated", "last_modified", "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "position")

    /**
     * Shared by both timestamp fields, which accept JSON null.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "lastUpdatedPBOv5")

    private val mediaPlayheadStatusAdapter: JsonAdapter<MediaPlayheadStatus> =
        moshi.adapter(MediaPlayheadStatus::class.java, emptySet(), "status")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaPlayhead>? = null

    override fun fromJson(reader: JsonReader): MediaPlayhead? {
        var position: Long = 0L
        var lastUpdatedPBOv5: DateTime? = null
        var lastUpdatedPBOv7: DateTime? = null
        // Nullable only to start unset, because an explicit JSON null for status throws below.
        var status: MediaPlayheadStatus? = null

        // All bits start set, and each name read clears its bit: bit 0 for position, 1 for
        // last_updated, 2 for last_modified and 3 for status.
        var mask3: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    position = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                    // Example: -1 and ~1 gives 0xFFFFFFFE.
                    mask3 = mask3 and 1.inv()
                }
                1 -> {
                    lastUpdatedPBOv5 = nullableDateTimeAdapter.fromJson(reader)
                    mask3 = mask3 and 2.inv()
                }
                2 -> {
                    lastUpdatedPBOv7 = nullableDateTimeAdapter.fromJson(reader)
                    // 2 shl 1 is 4, which clears bit 2; the status branch uses 2 shl 2, which is
                    // 8, and clears bit 3.
                    mask3 = mask3 and (2.shl(1)).inv()
                }
                3 -> {
                    status = mediaPlayheadStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask3 = mask3 and (2.shl(2)).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared, so status was read non-null and the cast
        // holds. Example: an object without status leaves 0xFFFFFFF8 and takes the reflective
        // path.
        return if (mask3 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MediaPlayhead(
                position = position,
                lastUpdatedPBOv5 = lastUpdatedPBOv5,
                lastUpdatedPBOv7 = lastUpdatedPBOv7,
                status = status as MediaPlayheadStatus
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            val localConstructor: Constructor<MediaPlayhead> = this.constructorRef ?:
                MediaPlayhead::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    DateTime::class.java,
                    DateTime::class.java,
                    MediaPlayheadStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in the mask tell the synthetic constructor which parameters to replace with
            // defaults, so a missing status arrives as null and becomes NoPlayhead. The trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                position,
                lastUpdatedPBOv5,
                lastUpdatedPBOv7,
                status,
                mask3,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaPlayhead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        // position is written as whole seconds, the same unit it is read in.
        longAdapter.toJson(writer, value_.position)
        writer.name("last_updated")
        nullableDateTimeAdapter.toJson(writer, value_.lastUpdatedPBOv5)
        writer.name("last_modified")
        nullableDateTimeAdapter.toJson(writer, value_.lastUpdatedPBOv7)
        writer.name("status")
        mediaPlayheadStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(35).append("GeneratedJsonAdapter(").append("MediaPlayhead").append(')')
            .toString()
}
