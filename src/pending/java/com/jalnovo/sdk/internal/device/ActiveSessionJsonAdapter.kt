package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i70.c_2
import t80.e1_2

public class ActiveSessionJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveSession>() {
    /**
     * The capacity 35 is the exact output length: 21 for "GeneratedJsonAdapter(", 13 for
     * "ActiveSession" and 1 for ")".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActiveSession").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.a(
        "sessionId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "sessionId")

    public override fun fromJson(reader: JsonReader): ActiveSession {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.r()) {
            // Index 0 is "sessionId" in options. An explicit null value for it throws at once
            // rather than being treated as absent.
            when (reader.n0(options)) {
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw c_2.x("sessionId",
                    "sessionId", reader)
                -1 -> {
                    reader.W0()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing sessionId is only detected after the whole object is consumed, and then it
        // throws.
        return ActiveSession(
            sessionId = sessionId ?: throw c_2.o("sessionId", "sessionId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActiveSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.U("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.D()
    }
}
