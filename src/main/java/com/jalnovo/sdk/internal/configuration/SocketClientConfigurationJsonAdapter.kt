/*
 * Converts SocketClientConfiguration to and from a JSON object with the keys baseUrl, endpoints
 * and extras, and hands each value to a child adapter from Moshi. fromJson tracks in a bit mask
 * which keys it saw. When all three appeared it uses the plain constructor; otherwise it uses a
 * cached reflective default-argument constructor. headers is never read or written, so it always
 * comes out as its default.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class SocketClientConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocketClientConfiguration>() {
    /**
     * selectName returns 0, 1 and 2 in this key order; any other key yields -1 and is skipped
     * along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "baseUrl",
        "endpoints",
        "extras"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "baseUrl"
    )
    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Link::class.java
        ),
        emptySet(),
        "endpoints"
    )
    private val socketsClientExtrasAdapter: JsonAdapter<SocketsClientExtras> = moshi.adapter(
        SocketsClientExtras::class.java,
        emptySet(),
        "extras"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two threads that call
     * first may both look it up, and the later write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SocketClientConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SocketClientConfiguration)"

    override fun fromJson(reader: JsonReader): SocketClientConfiguration {
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: SocketsClientExtras? = null
        // baseUrl, endpoints and extras clear bits 1, 2 and 4 as they are read; bit 8, for
        // headers, is never cleared.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws here instead of falling back to
                    // the default.
                    baseUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endpoints", "endpoints", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    extras = socketsClientExtrasAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means the three low bits are cleared, so all three keys were present; headers
        // is then left at its declared empty map.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return SocketClientConfiguration(
                baseUrl = baseUrl as String,
                endpoints = endpoints as Map<String, Link>,
                extras = extras as SocketsClientExtras
            )
        } else {
            // Example: {"baseUrl":"x"} leaves mask0 at -1 and not 1 = -2, so endpoints, extras and
            // headers take their defaults through this constructor; null fills the headers slot
            // because its bit stays set.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<SocketClientConfiguration> =
                this.constructorRef
                    ?: SocketClientConfiguration::class.java.getDeclaredConstructor(
                        /* p1 = */ String::class.java,
                        /* p2 = */ Map::class.java,
                        /* p3 = */ SocketsClientExtras::class.java,
                        /* p4 = */ Map::class.java,
                        /* p5 = */ Int::class.javaPrimitiveType,
                        /* p6 = */ Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                /* p1 = */ baseUrl,
                /* p2 = */ endpoints,
                /* p3 = */ extras,
                /* p4 = */ null,
                /* p5 = */ mask0,
                /* p6 = */ null
            )
        }
    }

    /**
     * Writes all three keys every time, even when they hold default values; headers is left out,
     * so it does not survive a round trip.
     */
    override fun toJson(writer: JsonWriter, value: SocketClientConfiguration?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value.endpoints)
        writer.name("extras")
        socketsClientExtrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }
}
