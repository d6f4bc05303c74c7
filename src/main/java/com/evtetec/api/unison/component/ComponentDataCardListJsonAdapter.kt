/*
 * Converts ComponentDataCardList to and from a JSON object with one required key, cards, which
 * holds an array. The elements are converted one by one through a List<Card> adapter built from
 * Moshi. Other keys are skipped, and a null or absent cards array throws instead of giving an
 * empty list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.componentfeed.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ComponentDataCardListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComponentDataCardList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val cardsAdapter: JsonAdapter<List<Card>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(), "cards")

    override fun fromJson(reader: JsonReader): ComponentDataCardList {
        var cards: List<Card>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and gives an empty list; only JSON null is
                    // rejected. If cards appears twice, the later array replaces the earlier one.
                    cards = cardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cards", "cards", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        cards?.let {
            return ComponentDataCardList(cards = it)
        } ?: throw Util.missingProperty("cards", "cards", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ComponentDataCardList?) {
        if (value_ == null) {
            // A caller that may pass null must wrap this adapter with nullSafe(), which handles
            // null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 for the prefix + 21 for the type name + 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ComponentDataCardList")
            append(')')
        }
    }
}
