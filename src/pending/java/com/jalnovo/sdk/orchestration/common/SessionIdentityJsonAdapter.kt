package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i70.c_2
import t80.e1_2

/**
 * One required string id. A missing key or an explicit JSON null makes fromJson throw.
 */
class SessionIdentityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionIdentity>() {
    private val options: JsonReader.Options = JsonReader.Options.a("id")

    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "id")

    override fun fromJson(reader: JsonReader): SessionIdentity {
        var id: String? = null
        reader.beginObject()
        while (reader.r()) {
            when (reader.n0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.W0()
                    reader.skipValue()
                }
    		    0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw c_2.x("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing id is caught here, after the loop, because the key could still have appeared
        // later in the object.
        return SessionIdentity(
            id = id ?: throw c_2.o("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.U("id")
        stringAdapter.toJson(writer, value_.id)
        writer.D()
    }

    /**
     * Capacity 37 is the exact result length: 21 + 15 for "SessionIdentity" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SessionIdentity").append(')')
    }
}
