/*
 * Reads and writes ServerRequest as a flat JSON object of twelve keys, using Moshi. status, host,
 * path and method must be present and non-null: an explicit null fails at once, and an absent key
 * fails after the object is read. A bit mask tracks whether statusCode, requestId and
 * roundTripTime were seen. If all three appeared, the plain constructor is called. Otherwise a
 * default-argument constructor, found by reflection and cached in constructorRef, takes the mask
 * so that absent parameters get their Kotlin defaults.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ServerRequest>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson match on it.
     * Positions 9 to 11 are also the mask bits for statusCode, requestId and roundTripTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "serverIP", "cdnName",
            "networkType", "timeToFirstByte", "error", "host", "path", "method", "statusCode",
            "requestId", "roundTripTime")

    private val fetchStatusAdapter: JsonAdapter<FetchStatus> = moshi.adapter(FetchStatus::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serverIP")

    private val nullableNetworkTypeAdapter: JsonAdapter<NetworkType?> = moshi.adapter(NetworkType::class.java, emptySet(), "networkType")

    /**
     * javaObjectType gives the boxed Long, so this adapter can carry null, which a primitive long
     * could not.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeToFirstByte")

    private val nullableNetworkErrorAdapter: JsonAdapter<NetworkError?> = moshi.adapter(NetworkError::class.java, emptySet(), "error")

    /**
     * This adapter is shared by host, path and method. The checks after each read turn a JSON null
     * into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    @Volatile
    private var constructorRef: Constructor<ServerRequest>? = null

    public override fun toString(): String {
        // 35 is the exact result length: 21 + 13 for ServerRequest + 1.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ServerRequest").append(')')
        val resultToString = sb.toString()
        return resultToString
    }

    public override fun fromJson(reader: JsonReader): ServerRequest {
        var status: FetchStatus? = null
        var serverIP: String? = null
        var cdnName: String? = null
        var networkType: NetworkType? = null
        var timeToFirstByte: Long? = null
        var error: NetworkError? = null
        var host: String? = null
        var path: String? = null
        var method: String? = null
        var statusCode: Int? = null
        var requestId: String? = null
        var roundTripTime: Long? = null
        // All bits start set, which means "use the default". Reading an optional key clears that
        // key's bit.
        var mask1 = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = fetchStatusAdapter.fromJson(reader)
                    if (status == null) {
                        // unexpectedNull marks a key that is present with a JSON null, as distinct
                        // from missingProperty for an absent key.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> serverIP = nullableStringAdapter.fromJson(reader)
                2 -> cdnName = nullableStringAdapter.fromJson(reader)
                3 -> networkType = nullableNetworkTypeAdapter.fromJson(reader)
                4 -> timeToFirstByte = nullableLongAdapter.fromJson(reader)
                5 -> error = nullableNetworkErrorAdapter.fromJson(reader)
                6 -> {
                    host = stringAdapter.fromJson(reader)
                    if (host == null) {
                        throw Util.unexpectedNull("host", "host", reader)
                    }
                }
                7 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }
                }
                8 -> {
                    method = stringAdapter.fromJson(reader)
                    if (method == null) {
                        throw Util.unexpectedNull("method", "method", reader)
                    }
                }
                9 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    // This clears bit 9 (0x200) even when the value read is null, so an explicit
                    // null replaces the default instead of falling back to it.
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    roundTripTime = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF1FF is the start value with bits 9, 10 and 11 cleared, meaning all three optional
        // keys were present. For example, JSON with statusCode and requestId but no roundTripTime
        // leaves 0xFFFFF9FF. That takes the reflective path, and roundTripTime gets its default.
        if (mask1 == 0xFFFFF1FF.toInt()) {
            // These checks also smart-cast the four locals to non-null for the constructor call.
            if (status == null) {
                throw Util.missingProperty("status", "status", reader)
            } else if (host == null) {
                throw Util.missingProperty("host", "host", reader)
            } else if (path == null) {
                throw Util.missingProperty("path", "path", reader)
            } else if (method == null) {
                throw Util.missingProperty("method", "method", reader)
            }
            return ServerRequest(status, serverIP, cdnName, networkType, timeToFirstByte, error,
                    host, path, method, statusCode, requestId, roundTripTime)
        }
        var constructor: Constructor<ServerRequest>? = this.constructorRef
        if (constructor == null) {
            // The parameters are the twelve properties, then the int mask and the marker that
            // Kotlin adds to constructors with defaults. If ServerRequest's constructor changes
            // and this list doesn't, the lookup throws NoSuchMethodException.
            constructor = ServerRequest::class.java.getDeclaredConstructor(FetchStatus::class.java,
                    String::class.java, String::class.java, NetworkType::class.java, Long::class.javaObjectType,
                    NetworkError::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@ServerRequestJsonAdapter.constructorRef = this
            }
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else if (host == null) {
            throw Util.missingProperty("host", "host", reader)
        } else if (path == null) {
            throw Util.missingProperty("path", "path", reader)
        } else if (method == null) {
            throw Util.missingProperty("method", "method", reader)
        }
        // The trailing null fills the marker slot. mask1 tells the constructor which of the last
        // three parameters take their defaults.
        return constructor.newInstance(status, serverIP, cdnName, networkType, timeToFirstByte, error,
                host, path, method, statusCode, requestId, roundTripTime, mask1, null)
    }

    public override fun toJson(writer: JsonWriter, value: ServerRequest?) {
        if (value == null) {
            // A nullSafe() wrapper handles null before this adapter runs. Without that wrapper, a
            // null value fails here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Nullable fields are written even when null. Whether they appear in the output depends on
        // the writer's serializeNulls setting.
        writer.name("status")
        fetchStatusAdapter.toJson(writer, value.status)
        writer.name("serverIP")
        nullableStringAdapter.toJson(writer, value.serverIP)
        writer.name("cdnName")
        nullableStringAdapter.toJson(writer, value.cdnName)
        writer.name("networkType")
        nullableNetworkTypeAdapter.toJson(writer, value.networkType)
        writer.name("timeToFirstByte")
        nullableLongAdapter.toJson(writer, value.timeToFirstByte)
        writer.name("error")
        nullableNetworkErrorAdapter.toJson(writer, value.error)
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("roundTripTime")
        nullableLongAdapter.toJson(writer, value.roundTripTime)
        writer.endObject()
    }
}
