/*
 * Converts Carousel to and from a JSON object keyed id, components, itemWidth, visualEffect and
 * componentActions, using adapters obtained from Moshi for each value, including a list adapter
 * over Component of any data type. fromJson skips unknown keys and rejects explicit nulls for
 * every field except visualEffect. It tracks in a bit mask whether components appeared, since that
 * is the only parameter with a default. With components present it calls the plain constructor;
 * otherwise it uses the cached default-argument constructor, which substitutes an empty list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Interaction
import com.evtetec.api.unison.raw.componentfeed.ItemWidth
import com.evtetec.api.unison.raw.visualeffect.VisualEffect
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import component.Component

/**
 * [JsonAdapter] for Carousel -- deserializes JSON into [Carousel]
 */
class CarouselJsonAdapter(moshi: Moshi) : JsonAdapter<Carousel>() {

  /**
   * Positions in this list are the indexes the when branches in fromJson match against.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "components", "itemWidth",
      "visualEffect", "componentActions")
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * Builds the type List<Component<out Any>>, so Moshi returns an adapter for a list of components
   * with any data type.
   */
  private val componentsAdapter: JsonAdapter<List<Component<*>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Component::class.java, Types.subtypeOf(Any::class.java))),
      emptySet(), "components")
  private val itemWidthAdapter: JsonAdapter<ItemWidth> =
      moshi.adapter(ItemWidth::class.java, emptySet(), "itemWidth")
  private val visualEffectAdapter: JsonAdapter<VisualEffect> =
      moshi.adapter(VisualEffect::class.java, emptySet(), "visualEffect")
  private val componentActionsAdapter: JsonAdapter<List<Interaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Interaction::class.java), emptySet(),
      "componentActions")

  @Volatile
  private var constructorCache: Constructor<Carousel>? = null

  override fun fromJson(reader: JsonReader): Carousel {
    reader.beginObject()
    // Bit 1 (value 2) stands for components; ANDing -1 with -3 clears exactly that bit.
    var bitMask: Int = -1
    var id: String? = null
    var components: List<Component<*>>? = null
    var itemWidth: ItemWidth? = null
    var visualEffect: VisualEffect? = null
    var componentActions: List<Interaction>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            id = idAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            components = componentsAdapter.fromJson(reader)
            if (components == null) {
                throw Util.unexpectedNull("components", "components", reader)
            }
            bitMask = bitMask and -3
        }
        2 -> {
            itemWidth = itemWidthAdapter.fromJson(reader)
            if (itemWidth == null) {
                throw Util.unexpectedNull("itemWidth", "itemWidth", reader)
            }
        }
        // visualEffect is nullable and has no default, so an explicit null and an absent key both
        // leave it null without touching the mask.
        3 -> visualEffect = visualEffectAdapter.fromJson(reader)
        4 -> {
            componentActions = componentActionsAdapter.fromJson(reader)
            if (componentActions == null) {
                throw Util.unexpectedNull("componentActions", "componentActions", reader)
            }
        }
      }
    }
    reader.endObject()
    // -3 means components was read and non-null, so the plain constructor can take it directly.
    if (bitMask == -3) {
      // All parameters with defaults are set, let's just use the default constructor.
      if (id == null) {
          throw Util.missingProperty("id", "id", reader)
      }
      // The cast cannot fail, because the mask bit is cleared only after the null check on
      // components.
      @Suppress("UNCHECKED_CAST")
      val readComponents = components as List<Component<*>>
      if (itemWidth == null) {
          throw Util.missingProperty("itemWidth", "itemWidth", reader)
      }
      if (componentActions == null) {
          throw Util.missingProperty("componentActions", "componentActions", reader)
      }
      return Carousel(id, readComponents, itemWidth, visualEffect, componentActions)
    } else {
      // The parameter list mirrors Carousel's constructor, followed by the Int mask and the
      // DefaultConstructorMarker that Kotlin adds for default arguments.
      val localConstructor: Constructor<Carousel> = this.constructorCache ?:
          Carousel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
              ItemWidth::class.java, VisualEffect::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

      // Use the synthetic constructor, which fills in defaults for the parameters not read.
      if (id == null) {
          throw Util.missingProperty("id", "id", reader)
      }
      if (itemWidth == null) {
          throw Util.missingProperty("itemWidth", "itemWidth", reader)
      }
      if (componentActions == null) {
          throw Util.missingProperty("componentActions", "componentActions", reader)
      }
      // Example: JSON without components leaves the mask at -1, so bit 1 is set, null is passed
      // for components and the constructor supplies emptyList(). The final null fills the marker
      // slot.
      return localConstructor.newInstance(id, components, itemWidth, visualEffect, componentActions,
          bitMask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Carousel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.name("itemWidth")
    itemWidthAdapter.toJson(writer, value_.itemWidth)
    writer.name("visualEffect")
    visualEffectAdapter.toJson(writer, value_.visualEffect)
    writer.name("componentActions")
    componentActionsAdapter.toJson(writer, value_.componentActions)
    writer.endObject()
  }

  /**
   * Capacity 30 is the length of GeneratedJsonAdapter(Carousel).
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Carousel").append(')')
  }
}
