package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i70.c_2
import t80.e1_2

/**
 * The single id field is required. A missing key or an explicit JSON null makes fromJson throw.
 */
class SessionAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SessionAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.a("id")
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "id")

    override fun toJson(writer: JsonWriter, value_: SessionAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.U("id")
        stringAdapter.toJson(writer, value_.id)
        writer.D()
    }

    /**
     * Capacity 36 is the exact result length: 21 + 14 for "SessionAccount" + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SessionAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionAccount {
        var id: String? = null
        reader.beginObject()
        while (reader.r()) {
            when (reader.n0(options)) {
		        -1 -> {
                    reader.W0()
                    reader.skipValue()
                }
    		    0 -> {
                    // An explicit null throws here at once. A missing key is caught only after the
                    // object ends.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw c_2.x("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        return SessionAccount(
            id = id
                ?: throw c_2.o("id", "id", reader))
    }
}
