/*
 * Maps Body to and from a JSON object with plaintext, behaviors, links and styling, each handled
 * by a nullable Moshi adapter. fromJson accepts null for every key and skips unknown keys. Only
 * links and styling are tracked in the bit mask, so when either is absent the synthetic defaults
 * constructor is invoked reflectively with that bit still set. toJson writes all four keys in a
 * fixed order.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import model.Behavior

class BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Body>() {
    /**
     * The position of each name is the index selectName returns, which the cases in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plaintext",
            "behaviors",
            "links",
            "styling")

    private val plaintextAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "plaintext")

    private val behaviorsAdapter: JsonAdapter<List<Behavior>?> =
            moshi.adapter<List<Behavior>?>(Types.newParameterizedType(List::class.java,
            Behavior::class.java), emptySet(), "behaviors")

    private val linksAdapter: JsonAdapter<List<Link>?> =
            moshi.adapter<List<Link>?>(Types.newParameterizedType(List::class.java,
            Link::class.java), emptySet(), "links")

    private val stylingAdapter: JsonAdapter<List<FormattedTextSpanStyle>?> =
            moshi.adapter<List<FormattedTextSpanStyle>?>(Types.newParameterizedType(List::class.java, FormattedTextSpanStyle::class.java), emptySet(), "styling")

    /**
     * Set lazily by the first read that lacks links or styling, and shared with later reads
     * through the volatile field.
     */
    @Volatile
    private var constructorRef: Constructor<Body>? = null

    override fun fromJson(reader: JsonReader): Body {
        // Bit 2 stands for links and bit 3 for styling, their parameter positions; plaintext and
        // behaviors have no bit, so they go to the constructor as read, null when absent.
        var _mask0 = -1
        reader.beginObject()

        var plaintext: String? = null
        var behaviors: List<Behavior>? = null
        var links: List<Link>? = null
        var styling: List<FormattedTextSpanStyle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // No null check: a JSON null and a missing plaintext both leave it null.
                0 ->
                    plaintext = plaintextAdapter.fromJson(reader)
                1 ->
                    behaviors = behaviorsAdapter.fromJson(reader)
                2 -> {
                    links = linksAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so null rather than the default
                    // reaches Body.
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    styling = stylingAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, links present and styling absent gives 0xfffffffb, which differs from
        // 0xfffffff3 and takes the reflective path, so styling gets its declared default.
        return if (_mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Body(plaintext, behaviors, links, styling)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Body> =
                    this.constructorRef ?:
                    Body::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, List::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(plaintext, behaviors, links, styling, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plaintext")
        plaintextAdapter.toJson(writer, value.plaintext)
        writer.name("behaviors")
        behaviorsAdapter.toJson(writer, value.behaviors)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    override fun toString(): String {
        return "Body".replace("Body", "GeneratedJsonAdapter(Body)")
    }
}
