/*
 * Reads and writes PlaybackSelectionPreferences, two boolean flags: preferDtsx is required and
 * prefer3d may be omitted so the class default applies. fromJson tracks in a bit mask whether
 * prefer3d was read, calling the ordinary constructor if so and otherwise a reflective one taking
 * the mask, cached in constructorRef.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PlaybackSelectionPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackSelectionPreferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preferDtsx", "prefer3d")

    /**
     * One primitive boolean adapter serves both keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "preferDtsx")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PlaybackSelectionPreferences").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaybackSelectionPreferences {
        var preferDtsx: Boolean? = null
        // Bit mask of properties left at their defaults; a cleared bit means the value was read.
        var _mask0 = -1
        // The false here is only a placeholder; when prefer3d is never read, its mask bit stays
        // set and the class default replaces it.
        var prefer3d: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> preferDtsx = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("preferDtsx", "preferDtsx", reader)
                1 -> {
                    prefer3d = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("prefer3d", "prefer3d", reader)
                    // 0xFFFFFFFD is -3, every bit set except bit 1, so this clears the bit
                    // belonging to prefer3d, the second parameter.
                    _mask0 = _mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"preferDtsx":true,"prefer3d":true} makes the mask -1 and -3 = -3, which
        // matches, so the direct constructor runs; {"preferDtsx":true} leaves it at -1 and falls
        // through to the reflective path.
        if (_mask0 == 0xFFFFFFFD.toInt()) {
            return PlaybackSelectionPreferences(
                preferDtsx = preferDtsx ?: throw missingProperty("preferDtsx",
                    "preferDtsx", reader),
                prefer3d = prefer3d
            )
        }
        // The parameter types mirror the constructor Kotlin provides for default arguments: both
        // booleans, the int mask, then the marker.
        val localConstructor: Constructor<PlaybackSelectionPreferences> = this.constructorRef ?:
            		PlaybackSelectionPreferences::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            				this.constructorRef = it
            			}
        return localConstructor.newInstance(
            preferDtsx ?: throw missingProperty("preferDtsx", "preferDtsx", reader),
            prefer3d, _mask0, null)
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; with no lock, concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<PlaybackSelectionPreferences>? = null

    override fun toJson(writer: JsonWriter, value_: PlaybackSelectionPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferDtsx")
        booleanAdapter.toJson(writer, value_.preferDtsx)
        writer.name("prefer3d")
        booleanAdapter.toJson(writer, value_.prefer3d)
        writer.endObject()
    }
}
