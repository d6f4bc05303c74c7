/*
 * Converts ActiveSession to and from JSON with Moshi's streaming reader and writer; its only field
 * is the sessionId string.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActiveSessionJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveSession>() {
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActiveSession").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    public override fun fromJson(reader: JsonReader): ActiveSession {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "sessionId" and -1 for any other name, whose name and value
            // are skipped so that unknown fields are ignored.
            when (reader.selectName(options)) {
                // An explicit JSON null for sessionId throws at once, before the object is
                // finished.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                    "sessionId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object never contained sessionId, construction fails with a missing-property
        // error rather than producing an empty session.
        return ActiveSession(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    /**
     * A null ActiveSession is rejected; nullable values need the adapter wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: ActiveSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
