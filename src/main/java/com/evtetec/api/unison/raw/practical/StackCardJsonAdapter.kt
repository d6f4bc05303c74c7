/*
 * Converts StackCard objects to and from JSON objects with the keys header, body, footer,
 * accessory, actions and content, and the four card parts share one Component adapter. fromJson
 * walks the object once and picks each key by its index in options. It then builds the card
 * through the primary constructor when actions was seen, or otherwise through a defaults
 * constructor found by reflection and cached for later calls. toJson always writes all six names
 * in one fixed order.
 */
package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Actions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import component.Component
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [StackCard].
 *
 * @param[moshi] The [Moshi] instance to use for adapters retrieval.
 */
internal class StackCardJsonAdapter(moshi: Moshi) : JsonAdapter<StackCard>() {
  /**
   * The key order here fixes the indices matched in fromJson, 0 for header through 5 for content,
   * so reordering one without the other routes values into the wrong property.
   */
  private val options = JsonReader.Options.of("header", "body", "footer", "accessory", "actions", "content")
  /**
   * One adapter for Component with any type argument serves header, body, footer and accessory
   * alike.
   */
  private val cardPartAdapter = moshi.adapter<Component<*>>(
    Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java)),
    emptySet(),
    "header",
  )
  private val actionsAdapter = moshi.adapter<Actions>(Actions::class.java, emptySet(), "actions")
  private val contentAdapter = moshi.adapter<com.evtetec.api.unison.raw.Content>(
    com.evtetec.api.unison.raw.Content::class.java,
    emptySet(),
    "content",
  )
  /**
   * Filled on the first read that lacks actions; concurrent first calls may each look the
   * constructor up, and the last write wins.
   */
  @Volatile
  private var constructorCache: Constructor<StackCard>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StackCard)"

  override fun fromJson(reader: JsonReader): StackCard {
    var header: Component<*>? = null
    var body: Component<*>? = null
    var footer: Component<*>? = null
    var accessory: Component<*>? = null
    var actions: Actions? = null
    var content: com.evtetec.api.unison.raw.Content? = null
    // Starts with every bit set, and only bit 4 (value 16, the fifth constructor parameter) is
    // ever cleared, giving -1 - 16 = -17.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> header = cardPartAdapter.fromJson(reader)
        1 -> body = cardPartAdapter.fromJson(reader)
        2 -> footer = cardPartAdapter.fromJson(reader)
        3 -> accessory = cardPartAdapter.fromJson(reader)
        4 -> {
          // A JSON null for actions still clears the bit, because also runs on a null result too.
          actions = actionsAdapter.fromJson(reader).also {
            mask0 = -17 // clears bit 4: actions was given explicitly
          }
        }
        5 -> content = contentAdapter.fromJson(reader)
        else -> {
          // Unknown keys are consumed with their values so the loop stays aligned with the stream.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The mask is either -1 or -17, so this picks the primary constructor only when the actions
    // key appeared.
    if (mask0 == -17) {
      return StackCard(header, body, footer, accessory, actions, content)
    } else {
      // The extra Int mask and DefaultConstructorMarker parameters match the synthetic constructor
      // Kotlin generates for default arguments, where each set mask bit makes the matching
      // parameter take its default instead of the value passed.
      val localConstructor: Constructor<StackCard> = constructorCache ?: StackCard::class.java.getDeclaredConstructor(
        Component::class.java,
        Component::class.java,
        Component::class.java,
        Component::class.java,
        Actions::class.java,
        com.evtetec.api.unison.raw.Content::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { 
        constructorCache = it
      }
      // The trailing null fills the marker slot, and the mask of -1 leaves every bit set.
      return localConstructor.newInstance(
        header,
        body,
        footer,
        accessory,
        actions,
        content,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StackCard?) {
    if (value == null) {
      // Null cards are rejected here rather than written, so callers needing null must use
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("header")
    cardPartAdapter.toJson(writer, value.header)
    writer.name("body")
    cardPartAdapter.toJson(writer, value.body)
    writer.name("footer")
    cardPartAdapter.toJson(writer, value.footer)
    writer.name("accessory")
    cardPartAdapter.toJson(writer, value.accessory)
    writer.name("actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
