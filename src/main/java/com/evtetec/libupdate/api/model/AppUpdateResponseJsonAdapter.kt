/*
 * Reads and writes AppUpdateResponse as a JSON object whose only recognised key is "android". That
 * key holds a VersionCheck, which goes through the adapter Moshi provides for that type. Reading
 * skips unknown keys and throws when "android" is null or absent, and writing rejects a null
 * response.
 */
package com.evtetec.libupdate.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AppUpdateResponse].
 */
class AppUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateResponse>() {
    /**
     * selectName returns 0 for "android" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android")
    /**
     * The last argument gives the property name that Moshi uses in its error messages.
     */
    private val versionCheckAdapter: JsonAdapter<VersionCheck> = moshi.adapter(VersionCheck::class.java, emptySet(), "versionCheck")

    override fun fromJson(reader: JsonReader): AppUpdateResponse {
        reader.beginObject()
        // Stays null until "android" is read. For example, {"ios":{}} ends the loop with it still
        // null, and the check after endObject throws missingProperty.
        var versionCheck: VersionCheck? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    versionCheck = versionCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCheck", "android", reader)
                    continue
                }
                -1 -> {
                    // Discards both the unknown name and its whole value, including any nested
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUpdateResponse(versionCheck ?: throw Util.missingProperty("versionCheck", "android", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        // The response's versionCheck is nested under the "android" key, matching the layout
        // fromJson expects.
        versionCheckAdapter.toJson(writer, value_.versionCheck)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppUpdateResponse)"
}
