package com.jalnovo.sdk.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.w_2

import i70.c_2

import t80.e1_2

/**
 * Only osDeviceIds, operatingSystem and operatingSystemVersion are required. The other seven
 * fields may be absent or null.
 */
internal class DeviceAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAttributes>() {
    public override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("DeviceAttributes")
            append(')')
        }
    }

    /**
     * The branch numbers in fromJson follow this name order, so reordering the list means
     * renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.a("osDeviceIds", "manufacturer", "model", "operatingSystem", "operatingSystemVersion", "browserName", "browserVersion", "brand", "preloadAttributes", "modelNumber")

    private val listOfOsDeviceIdAdapter: JsonAdapter<List<OsDeviceId>> =
        moshi.f(w_2.j(List::class.java, OsDeviceId::class.java), e1_2.f(), "osDeviceIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.f(String::class.java, e1_2.f(), "manufacturer")

    /**
     * This adapter is used only for the two required string fields. Manufacturer and the other
     * optional strings share nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.f(String::class.java, e1_2.f(), "operatingSystem")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.f(w_2.j(MutableMap::class.java, String::class.java, Any::class.java), e1_2.f(), "preloadAttributes")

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
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        while (reader.r()) {
            when (reader.n0(options)) {
                // An explicit null for a required field throws immediately, while nullable fields
                // simply keep null.
                0 -> osDeviceIds = listOfOsDeviceIdAdapter.fromJson(reader)
                    ?: throw c_2.x("osDeviceIds", "osDeviceIds", reader)
                1 -> manufacturer = nullableStringAdapter.fromJson(reader)
                2 -> model = nullableStringAdapter.fromJson(reader)
                3 -> operatingSystem = stringAdapter.fromJson(reader)
                    ?: throw c_2.x("operatingSystem", "operatingSystem", reader)
                4 -> operatingSystemVersion = stringAdapter.fromJson(reader)
                    ?: throw c_2.x("operatingSystemVersion", "operatingSystemVersion", reader)
                5 -> browserName = nullableStringAdapter.fromJson(reader)
                6 -> browserVersion = nullableStringAdapter.fromJson(reader)
                7 -> brand = nullableStringAdapter.fromJson(reader)
                // A missing key and a null value both leave this null. An empty object gives an
                // empty map, unlike the provider, which sends null for empty.
                8 -> preloadAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                9 -> modelNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.W0()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared in the object throw here, after the whole object has
        // been consumed.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        return DeviceAttributes(
            osDeviceIds = osDeviceIds ?: throw c_2.o("osDeviceIds", "osDeviceIds", reader),
            manufacturer = manufacturer,
            model = model,
            operatingSystem = operatingSystem ?: throw c_2.o("operatingSystem", "operatingSystem", reader),
            operatingSystemVersion = operatingSystemVersion ?: throw c_2.o("operatingSystemVersion", "operatingSystemVersion", reader),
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
        // All ten names are written in a fixed order on every call, including fields whose value
        // is null.
        writer.q()
        writer.U("osDeviceIds")
        listOfOsDeviceIdAdapter.toJson(writer, value_.osDeviceIds)
        writer.U("manufacturer")
        nullableStringAdapter.toJson(writer, value_.manufacturer)
        writer.U("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.U("operatingSystem")
        stringAdapter.toJson(writer, value_.operatingSystem)
        writer.U("operatingSystemVersion")
        stringAdapter.toJson(writer, value_.operatingSystemVersion)
        writer.U("browserName")
        nullableStringAdapter.toJson(writer, value_.browserName)
        writer.U("browserVersion")
        nullableStringAdapter.toJson(writer, value_.browserVersion)
        writer.U("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.U("preloadAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.preloadAttributes)
        writer.U("modelNumber")
        nullableStringAdapter.toJson(writer, value_.modelNumber)
        writer.D()
    }
}
