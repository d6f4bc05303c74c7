package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i70.c_2

import t80.e1_2

class CorrelationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CorrelationInfo>() {
    /**
     * Index order matters: 0 is correlationField and 1 is correlationId, matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("correlationField", "correlationId")
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, e1_2.f(), "correlationField")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CorrelationInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): CorrelationInfo {
        reader.beginObject()
        var correlationField: String? = null
        var correlationId: String? = null
        while (reader.r()) {
            when (reader.n0(options)) {
                // An explicit JSON null for either field throws at once instead of leaving the
                // field unset.
                0 ->
                    correlationField = stringAdapter.fromJson(reader)
                        ?: throw c_2.x("correlationField", "correlationField", reader)
                1 ->
                    correlationId = stringAdapter.fromJson(reader)
                        ?: throw c_2.x("correlationId", "correlationId", reader)
                -1 -> {
                    reader.W0()
                    // Values under unrecognised names are discarded so the loop can move on to the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: a key absent from the object throws here, after the object is
        // closed.
        return CorrelationInfo(
            correlationField = correlationField ?: throw c_2.o("correlationField", "correlationField", reader),
            correlationId = correlationId ?: throw c_2.o("correlationId", "correlationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CorrelationInfo?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.q()
        // Fields are always written in the same order, correlationField then correlationId.
        writer.U("correlationField")
        stringAdapter.toJson(writer, value_.correlationField)
        writer.U("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.D()
    }
}
