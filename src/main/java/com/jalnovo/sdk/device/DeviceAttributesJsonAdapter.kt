/*
 * Converts DeviceAttributes to and from a JSON object with Moshi, using one name table for reading
 * and a fixed key order for writing. fromJson reads keys in any order into local nullable
 * variables, hands each value to a per-type adapter obtained from the Moshi instance, then builds
 * the object. osDeviceIds, operatingSystem and operatingSystemVersion are required and may not be
 * JSON null; the other seven fields accept null or absence.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util


internal class DeviceAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAttributes>() {
    public override fun toString(): String {
        // Capacity 38 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 16 for "DeviceAttributes" and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("DeviceAttributes")
            append(')')
        }
    }

    /**
     * selectName returns a name's index in this list, so the order here must match the numbered
     * branches in fromJson, and -1 means a name not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("osDeviceIds", "manufacturer", "model", "operatingSystem", "operatingSystemVersion", "browserName", "browserVersion", "brand", "preloadAttributes", "modelNumber")

    private val listOfOsDeviceIdAdapter: JsonAdapter<List<OsDeviceId>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OsDeviceId::class.java), emptySet(), "osDeviceIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "manufacturer")

    /**
     * Non-null String adapter for the required string fields; the nullable one above serves the
     * optional fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "operatingSystem")

    /**
     * Map values are read through Moshi's general Object handling, so JSON numbers in the preload
     * map come back as Double and nested objects as maps.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "preloadAttributes")

    public override fun fromJson(reader: JsonReader): DeviceAttributes {
        var osDeviceIds: List<OsDeviceId>? = null
        var manufacturer: String? = null
        var model: String? = null
        var operatingSystem: String? = null
        var operatingSystemVersion: String? = null
        var browserName: String? = null
        var browserVersion: String? = null
        var brand: String? = null
        var preloadAttributes: Map<String, Any?>? = null
        var modelNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null required value fails here with unexpectedNull; an absent one
                // is caught after the loop by missingProperty.
                0 -> osDeviceIds = listOfOsDeviceIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osDeviceIds", "osDeviceIds", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> manufacturer = nullableStringAdapter.fromJson(reader)
                2 -> model = nullableStringAdapter.fromJson(reader)
                3 -> operatingSystem = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
                4 -> operatingSystemVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingSystemVersion", "operatingSystemVersion", reader)
                5 -> browserName = nullableStringAdapter.fromJson(reader)
                6 -> browserVersion = nullableStringAdapter.fromJson(reader)
                7 -> brand = nullableStringAdapter.fromJson(reader)
                8 -> preloadAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                9 -> modelNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are skipped so the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        return DeviceAttributes(
            osDeviceIds = osDeviceIds ?: throw Util.missingProperty("osDeviceIds", "osDeviceIds", reader),
            manufacturer = manufacturer,
            model = model,
            operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
            operatingSystemVersion = operatingSystemVersion ?: throw Util.missingProperty("operatingSystemVersion", "operatingSystemVersion", reader),
            browserName = browserName,
            browserVersion = browserVersion,
            brand = brand,
            preloadAttributes = preloadAttributes,
            modelNumber = modelNumber
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeviceAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in the same order every time; for nullable fields the name is
        // still written, and whether a null-valued key appears in the output is left to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("osDeviceIds")
        listOfOsDeviceIdAdapter.toJson(writer, value_.osDeviceIds)
        writer.name("manufacturer")
        nullableStringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("operatingSystem")
        stringAdapter.toJson(writer, value_.operatingSystem)
        writer.name("operatingSystemVersion")
        stringAdapter.toJson(writer, value_.operatingSystemVersion)
        writer.name("browserName")
        nullableStringAdapter.toJson(writer, value_.browserName)
        writer.name("browserVersion")
        nullableStringAdapter.toJson(writer, value_.browserVersion)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("preloadAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.preloadAttributes)
        writer.name("modelNumber")
        nullableStringAdapter.toJson(writer, value_.modelNumber)
        writer.endObject()
    }
}
