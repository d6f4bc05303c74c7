/*
 * Converts a DownloadDeleted to and from a JSON object with five keys. fromJson accepts keys in
 * any order, skips unknown ones and lets a repeated key overwrite the earlier value.
 * monotonicTimestamp, actionInfoBlock and deleteReason are required: an explicit null throws when
 * read, and a missing key throws after endObject. The two session ids may be null or absent, and
 * toJson writes every key in the order of options.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "LocalVariableName",
    "FunctionName",
    "LongMethod",
)
public class DownloadDeletedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadDeleted>() {
    /**
     * Indexes 0 to 4 here are the cases matched in fromJson, so reordering this list requires
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "monotonicTimestamp",
        "actionInfoBlock",
        "activitySessionId",
        "downloadSessionId",
        "deleteReason",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "monotonicTimestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionInfoBlock")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activitySessionId")

    /**
     * Reads and writes DeleteReason by its constant names, and a string that matches none of them
     * makes fromJson throw.
     */
    private val deleteReasonAdapter: JsonAdapter<DeleteReason> =
        moshi.adapter(DeleteReason::class.java, emptySet(), "deleteReason")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DownloadDeleted").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadDeleted {
        // Locals stay null until their key is read, which lets the final build tell missing keys
        // apart from present ones.
        var monotonicTimestamp: Long? = null
        var actionInfoBlock: String? = null
        var activitySessionId: String? = null
        var downloadSessionId: String? = null
        var deleteReason: DeleteReason? = null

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

                // Optional ids: JSON null and an absent key both leave the value null.
                2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
                3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
                // For example, "deleteReason":"userDeleted" yields DeleteReason.userDeleted, while
                // "deleteReason":null throws here.
                4 -> deleteReason = deleteReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deleteReason", "deleteReason",
                    reader
                )

                -1 -> {
                    // Skips both the name and the value to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor order, so when several are missing, the error
        // names monotonicTimestamp first.
        return DownloadDeleted(
            monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty(
                "monotonicTimestamp", "monotonicTimestamp",
                reader
            ),
            actionInfoBlock = actionInfoBlock ?: throw Util.missingProperty(
                "actionInfoBlock", "actionInfoBlock",
                reader
            ),
            activitySessionId = activitySessionId,
            downloadSessionId = downloadSessionId,
            deleteReason = deleteReason ?: throw Util.missingProperty(
                "deleteReason", "deleteReason",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadDeleted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the enum is written through
        // deleteReasonAdapter as its constant name.
        writer.beginObject()
        writer.name("monotonicTimestamp")
        longAdapter.toJson(writer, value_.monotonicTimestamp)
        writer.name("actionInfoBlock")
        stringAdapter.toJson(writer, value_.actionInfoBlock)
        writer.name("activitySessionId")
        nullableStringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("downloadSessionId")
        nullableStringAdapter.toJson(writer, value_.downloadSessionId)
        writer.name("deleteReason")
        deleteReasonAdapter.toJson(writer, value_.deleteReason)
        writer.endObject()
    }
}
