/*
 * Reads and writes Avail values as JSON objects with the keys "id", "version" and "rights_hash",
 * and one String adapter is shared by id and rightsHash. fromJson records each key it sees by
 * clearing a bit in a mask. It calls the primary constructor when all three keys arrived.
 * Otherwise it uses a reflectively found constructor that is cached in a volatile field.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailJsonAdapter(moshi: Moshi) : JsonAdapter<Avail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "rights_hash")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    @Volatile
    private var constructorCache: Constructor<Avail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Avail)"

    override fun fromJson(reader: JsonReader): Avail {
        reader.beginObject()
        // Each read property clears its bit; any bit left set means that property falls back to its default.
        var mask: Int = -1
        var id: String? = null
        // Starts at 0 because the local is a primitive; a missing "version" leaves bit 1 set, so
        // this 0 never reaches the direct constructor call.
        var version: Int = 0
        var rightsHash: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for "version" throws, even though the local always holds some
                    // Int.
                    version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    rightsHash = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightsHash", "rights_hash", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared; with "version" missing the mask is
        // 0xfffffffa and the reflective path runs.
        if (mask == 0xfffffff8.toInt()) return Avail(id!!, version, rightsHash!!)
        // Missing properties: use the synthetic constructor that applies defaults for the set bits.
        val localConstructor = constructorCache ?: Avail::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        return localConstructor.newInstance(id, version, rightsHash, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Avail?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("rights_hash")
        idAdapter.toJson(writer, value_.rightsHash)
        writer.endObject()
    }
}
