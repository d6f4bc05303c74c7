/*
 * Converts a DownloadCompleted to and from a JSON object with five keys, using one sub-adapter per
 * value type. fromJson reads keys in any order, keeps the last value for a repeated key and skips
 * unknown keys. The three required values throw on an explicit null as soon as it is read, and on
 * absence once the object ends. The two session ids are optional and may be null or missing.
 * toJson writes all five keys in the order of options.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "LocalVariableName",
    "FunctionName",
    "LongMethod",
)
public class DownloadCompletedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadCompleted>() {
    /**
     * Order matters: selectName returns the index into this list, and the when in fromJson matches
     * those indexes as 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "monotonicTimestamp",
        "actionInfoBlock",
        "activitySessionId",
        "downloadSessionId",
        "networkConnectionType"
    )

    /**
     * Primitive long adapter: a JSON number that is not an exact long, such as 1.5, fails to read.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "monotonicTimestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionInfoBlock")

    /**
     * Serves both session ids, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activitySessionId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "networkConnectionType"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DownloadCompleted").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadCompleted {
        // Every slot starts as null, which stands for "not seen yet" until the whole object has
        // been read.
        var monotonicTimestamp: Long? = null
        var actionInfoBlock: String? = null
        var activitySessionId: String? = null
        var downloadSessionId: String? = null
        var networkConnectionType: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> monotonicTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "monotonicTimestamp", "monotonicTimestamp",
                    reader
                )

                1 -> actionInfoBlock =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actionInfoBlock", "actionInfoBlock",
                        reader
                    )

                2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
                3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
                // The list itself must be non-null, and its elements are read as strings, so
                // ["a","b"] becomes a two-element list.
                4 -> networkConnectionType =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "networkConnectionType", "networkConnectionType",
                        reader
                    )

                -1 -> {
                    // Consumes unknown names together with their values so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"monotonicTimestamp":5,"actionInfoBlock":"x","networkConnectionType":[]}
        // builds an object whose session ids are both null.
        return DownloadCompleted(
            monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty(
                "monotonicTimestamp", "monotonicTimestamp",
                reader
            ),
            actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty(
                "actionInfoBlock"
                , "actionInfoBlock", reader
            ),
            activitySessionId = activitySessionId,
            downloadSessionId = downloadSessionId,
            networkConnectionType = networkConnectionType ?: throw Util.missingProperty(
                "networkConnectionType",
                "networkConnectionType", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadCompleted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null session ids are also passed to the writer. Whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("monotonicTimestamp")
        longAdapter.toJson(writer, value_.monotonicTimestamp)
        writer.name("actionInfoBlock")
        stringAdapter.toJson(writer, value_.actionInfoBlock)
        writer.name("activitySessionId")
        nullableStringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("downloadSessionId")
        nullableStringAdapter.toJson(writer, value_.downloadSessionId)
        writer.name("networkConnectionType")
        listOfStringAdapter.toJson(writer, value_.networkConnectionType)
        writer.endObject()
    }
}
