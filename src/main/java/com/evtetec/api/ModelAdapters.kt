/*
 * Registers the Moshi adapters that read a JSON object as one of several classes, chosen by the
 * string in its type key, plus adapters for fastcast operations, joda date-times and expiry times.
 * componentTypes pairs each component class with its ComponentType label, and components folds
 * such a table into a PolymorphicJsonAdapterFactory. The article and content data factories also
 * supply a default for labels they do not know, and typedByProperty wraps a factory so that
 * writing goes through the concrete class. addModelAdapters puts them all on a Moshi.Builder;
 * Updates and Placeholder.Source stay unwrapped because their subclasses have no type property, so
 * the plain factory writes the label itself, once. Factories without a default throw
 * JsonDataException when a type label has no registered subtype.
 */
package com.evtetec.api

import com.evtetec.abcnews.cfa.model.AiringLiveNowComponent
import com.evtetec.api.unison.component.AdSlotComponent
import com.evtetec.api.unison.component.BadgeComponent
import com.evtetec.api.unison.component.BalanceOfPowerComponent
import com.evtetec.api.unison.component.BodyComponent
import com.evtetec.api.unison.component.ButtonComponent
import com.evtetec.api.unison.component.BylineComponent
import com.evtetec.api.unison.component.CardComponent
import com.evtetec.api.unison.component.CardListComponent
import com.evtetec.api.unison.component.CarouselComponent
import com.evtetec.api.unison.component.ElectionHeaderComponent
import com.evtetec.api.unison.component.EmptyComponent
import com.evtetec.api.unison.component.ExpandableBodyBehaviour
import com.evtetec.api.unison.component.FlowComponent
import com.evtetec.api.unison.component.ListNodeComponent
import com.evtetec.api.unison.component.LiveActivityToggleComponent
import com.evtetec.api.unison.component.NodeComponent
import com.evtetec.api.unison.component.NoteComponent
import com.evtetec.api.unison.component.ParagraphComponent
import com.evtetec.api.unison.component.PhotoComponent
import com.evtetec.api.unison.component.Placeholder
import com.evtetec.api.unison.component.PlaceholderComponent
import com.evtetec.api.unison.component.PullQuoteComponent
import com.evtetec.api.unison.component.RecentProjectionComponent
import com.evtetec.api.unison.component.StackCardComponent
import com.evtetec.api.unison.component.StackComponent
import com.evtetec.api.unison.component.TitleComponent
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.component.VariantComponent
import com.evtetec.api.unison.entity.layout.EntityLayout.Section.ActionBar.Item
import com.evtetec.api.unison.raw.ArticleComponent
import com.evtetec.api.unison.raw.ContentData
import com.evtetec.fastcast.messages.OperationAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import component.Component
import component.ComponentModel
import component.ComponentType
import contenttype.ContentDataType
import model.Behavior
import time.ExpiryTime

/** Each component class and the `type` that names it. */
private val componentTypes = listOf(
    AdSlotComponent::class.java to ComponentType.AdSlot,
    BadgeComponent::class.java to ComponentType.Badge,
    BalanceOfPowerComponent::class.java to ComponentType.BalanceOfPower,
    BodyComponent::class.java to ComponentType.Body,
    ButtonComponent::class.java to ComponentType.Button,
    BylineComponent::class.java to ComponentType.Byline,
    CardComponent::class.java to ComponentType.Card,
    CardListComponent::class.java to ComponentType.CardList,
    CarouselComponent::class.java to ComponentType.Carousel,
    ElectionHeaderComponent::class.java to ComponentType.ElectionHeader,
    EmptyComponent::class.java to ComponentType.Empty,
    FlowComponent::class.java to ComponentType.Flow,
    ListNodeComponent::class.java to ComponentType.ListNode,
    LiveActivityToggleComponent::class.java to ComponentType.LiveActivityToggle,
    NodeComponent::class.java to ComponentType.Node,
    NoteComponent::class.java to ComponentType.Note,
    ParagraphComponent::class.java to ComponentType.Paragraph,
    PhotoComponent::class.java to ComponentType.Photo,
    PlaceholderComponent::class.java to ComponentType.Placeholder,
    PullQuoteComponent::class.java to ComponentType.PullQuote,
    RecentProjectionComponent::class.java to ComponentType.RecentProjection,
    StackComponent::class.java to ComponentType.Stack,
    StackCardComponent::class.java to ComponentType.StackCard,
    TitleComponent::class.java to ComponentType.Title,
    VariantComponent::class.java to ComponentType.Variant,
    AiringLiveNowComponent::class.java to ComponentType.AiringLiveNow
)

/**
 * Starts from a factory for base keyed on type and adds one subtype per pair, using the
 * ComponentType's apiValue as the label. For example, the CardComponent pair makes an object whose
 * type equals ComponentType.Card.apiValue read as CardComponent. withSubtype throws
 * IllegalArgumentException on a repeated label, so each label may appear only once per table. The
 * same default table serves both the Component and ComponentModel bases.
 */
private fun <T> components(base: Class<T>, types: List<Pair<Class<*>, ComponentType>> = componentTypes) =
    types.fold(PolymorphicJsonAdapterFactory.of(base, "type")) { factory, (type, name) ->
        @Suppress("UNCHECKED_CAST")
        factory.withSubtype(type as Class<out T>, name.apiValue)
    }

/**
 * Article components use their own table, so labels such as Title or Node map to ArticleComponent
 * classes here. Any other label reads as the single ArticleComponent.Invalid instance created on
 * this line, which every such read shares.
 */
private val articleComponents = components(ArticleComponent::class.java, listOf(
    ArticleComponent.Heading::class.java to ComponentType.Heading,
    ArticleComponent.PullQuote::class.java to ComponentType.PullQuote,
    ArticleComponent.Title::class.java to ComponentType.Title,
    ArticleComponent.Contributors::class.java to ComponentType.Contributors,
    ArticleComponent.Note::class.java to ComponentType.Note,
    ArticleComponent.Group::class.java to ComponentType.Group,
    ArticleComponent.Image::class.java to ComponentType.ArticleImage,
    ArticleComponent.Content::class.java to ComponentType.Content,
    ArticleComponent.Date::class.java to ComponentType.Date,
    ArticleComponent.Dek::class.java to ComponentType.Dek,
    ArticleComponent.Node::class.java to ComponentType.Node,
    ArticleComponent.Body::class.java to ComponentType.Body,
    ArticleComponent.Byline::class.java to ComponentType.Byline,
    ArticleComponent.WebView::class.java to ComponentType.WebView
)).withDefaultValue(ArticleComponent.Invalid())

/**
 * Content data picks among four kinds by ContentDataType label and reads any other label as one
 * shared ContentData.Invalid.
 */
private val contentData = PolymorphicJsonAdapterFactory.of(ContentData::class.java, "type")
    .withSubtype(ContentData.Gallery::class.java, ContentDataType.Gallery.apiValue)
    .withSubtype(ContentData.Audio::class.java, ContentDataType.Audio.apiValue)
    .withSubtype(ContentData.Photo::class.java, ContentDataType.Photo.apiValue)
    .withSubtype(ContentData.Video::class.java, ContentDataType.Video.apiValue)
    .withDefaultValue(ContentData.Invalid())

/**
 * Reads through this `type`-keyed factory, and writes each value with its own class's adapter:
 * these subtypes carry their `type` as a property, which would otherwise be written twice.
 */
private fun PolymorphicJsonAdapterFactory<*>.typedByProperty() = JsonAdapter.Factory { type, annotations, moshi ->
    val polymorphic = create(type, annotations, moshi) ?: return@Factory null
    // create returns null unless the requested type is the factory's base class itself. A request
    // for a concrete subclass such as CardComponent therefore passes on to the next factory, and
    // this wrapper stands in only for the base.
    object : JsonAdapter<Any>() {
        /**
         * Reading keeps the polymorphic behaviour, including the default for unknown labels.
         */
        override fun fromJson(reader: JsonReader): Any? = polymorphic.fromJson(reader)

        override fun toJson(writer: JsonWriter, value: Any?) {
            // moshi is the finished instance passed to create, so this uses whatever adapter it
            // holds for the value's runtime class; that adapter writes the type property along
            // with the other fields.
            if (value == null) writer.nullValue() else moshi.adapter(value.javaClass).toJson(writer, value)
        }
    }
}

/** Expiry times as seconds since the epoch. */
internal object ValueAdapters {
    /**
     * A JSON integer such as 60 reads as ExpiryTime(60).
     */
    @FromJson
    fun expiryTime(epochSeconds: Long): ExpiryTime = ExpiryTime(epochSeconds)

    /**
     * Writes epochSeconds back, so ExpiryTime(60) becomes 60 and a round trip keeps the value.
     */
    @ToJson
    fun expiryTime(expiryTime: ExpiryTime): Long = expiryTime.epochSeconds
}

/**
 * The adapters the app's JSON models need beside their generated ones: fastcast operation codes,
 * joda date-times, expiry times, and the subclass each `type` key picks. Add before moshi-kotlin's
 * KotlinJsonAdapterFactory, which cannot read an interface or a sealed class.
 */
fun Moshi.Builder.addModelAdapters(): Moshi.Builder = this
    .add(OperationAdapter())
    .add(JodaTimeAdapter())
    .add(ValueAdapters)
    .add(components(Component::class.java).typedByProperty())
    .add(components(ComponentModel::class.java).typedByProperty())
    .add(articleComponents.typedByProperty())
    .add(contentData.typedByProperty())
    .add(
        PolymorphicJsonAdapterFactory.of(Behavior::class.java, "type")
            .withSubtype(ExpandableBodyBehaviour::class.java, "expandableBody")
            .typedByProperty()
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Item::class.java, "type")
            .withSubtype(Item.DirectItem::class.java, "direct")
            .withSubtype(Item.DisplayOptionItem::class.java, "displayOption")
            .typedByProperty()
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Updates::class.java, "type")
            .withSubtype(Updates.Fastcast::class.java, "fastcast")
            .withSubtype(Updates.FastcastUpdate::class.java, "fastcastUpdate")
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Placeholder.Source::class.java, "type")
            .withSubtype(Placeholder.Source.Url::class.java, "url")
    )
