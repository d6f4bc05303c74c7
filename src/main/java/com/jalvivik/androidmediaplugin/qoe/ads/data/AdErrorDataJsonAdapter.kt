/*
 * Converts AdErrorData to and from a JSON object with errorName, decoded by whatever adapter Moshi
 * provides for AdErrorName, and an optional errorMessage string. Only errorName is required: a
 * null value or an absent key throws, while errorMessage stays null when missing or null. Unknown
 * keys are skipped, and toJson writes both names in a fixed order.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import aderrors.AdErrorName
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdErrorData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorName", "errorMessage"
    )

    private val errorNameAdapter: JsonAdapter<AdErrorName> = moshi.adapter(
        AdErrorName::class.java,
        emptySet(), "errorName"
    )

    private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "errorMessage"
    )

    override fun fromJson(reader: JsonReader): AdErrorData {
        reader.beginObject()
        var errorName: AdErrorName? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> errorName = errorNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorName", "errorName", reader)
                // Unlike errorName there is no null check, so a JSON null message is kept as null.
                1 -> errorMessage = errorMessageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // errorName is checked only after the whole object is read, so its position among the keys
        // does not matter.
        return AdErrorData(
            errorName ?: throw Util.missingProperty("errorName", "errorName", reader),
            errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: AdErrorData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("errorName")
        errorNameAdapter.toJson(writer, value.errorName)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdErrorData)"
    }
}
