/*
 * Converts PullQuoteComponent to and from a JSON object with type, data and refresh, passing each
 * value to the matching Moshi adapter. fromJson accepts keys in any order and skips unknown ones.
 * type and data are required and reject null, while refresh may be null or absent. Because refresh
 * carries a default, a bit mask tracks whether it appeared. If it did, the primary constructor is
 * called. Otherwise a reflected defaults constructor, cached in constructorRef, fills refresh in.
 * toJson writes the three keys in order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PullQuoteComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PullQuoteComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<PullQuote> = moshi.adapter(PullQuote::class.java, emptySet(), "data")
    private val refreshAdapter: JsonAdapter<Updates?> = moshi.adapter(Updates::class.java, emptySet(), "refresh")
    @Volatile
    private var constructorRef: Constructor<PullQuoteComponent>? = null
    override fun fromJson(reader: JsonReader): PullQuoteComponent {
        var type: String? = null
        var data: PullQuote? = null
        var refresh: Updates? = null
        // A set bit n asks the defaults constructor to use parameter n's declared default. refresh
        // is parameter 2, so its bit has the value 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    refresh = refreshAdapter.fromJson(reader)
                    // -1 and -5 is -5, which clears bit 2. A JSON null refresh also clears the
                    // bit, so the null is passed explicitly rather than taken as the default.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // The defaulted property was present, so the primary constructor can be used
        if (mask0 == -5) {
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            // This point is reached only when refresh was read, so no default is needed.
            return PullQuoteComponent(type, data, refresh)
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the three properties, then the int mask, then Kotlin's
            // DefaultConstructorMarker. The constructor is looked up once and then reused through
            // constructorRef.
            localConstructor = PullQuoteComponent::class.java.getDeclaredConstructor(String::class.java, PullQuote::class.java, Updates::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        // Example: {"type":"t","data":{}} leaves mask at -1 with bit 2 set, so refresh takes its
        // default of null. The final null fills the marker slot.
        return localConstructor.newInstance(type, data, refresh, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PullQuoteComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("refresh")
        refreshAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PullQuoteComponent").append(')')
    }
}
