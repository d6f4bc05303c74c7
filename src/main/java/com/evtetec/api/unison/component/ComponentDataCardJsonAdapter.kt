/*
 * Converts ComponentDataCard to and from a JSON object with one required key, card. The value of
 * card goes through a Card adapter taken from Moshi at construction, other keys are skipped, and a
 * null or absent card makes the parse fail.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.componentfeed.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComponentDataCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComponentDataCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("card")

    private val cardAdapter: JsonAdapter<Card> =
        moshi.adapter(Card::class.java, emptySet(), "card")

    override fun fromJson(reader: JsonReader): ComponentDataCard {
        var card: Card? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If card appears twice, the later value overwrites the earlier one. A JSON null
                // throws unexpectedNull at this point, so it never reaches the missing-key check.
                0 -> card = cardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "card", "card", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // At this point card can be null only if the key never appeared, because a null value has
        // already thrown above.
        card?.let {
            return ComponentDataCard(it)
        } ?: throw Util.missingProperty("card", "card", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ComponentDataCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        cardAdapter.toJson(writer, value_.card)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for
        // the type name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ComponentDataCard")
            append(')')
        }
    }
}
