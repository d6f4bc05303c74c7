/*
 * Turns pushed Fastcast messages into component updates for one subscription. A PUSH body is
 * parsed into a Payload of hints and a snapshotId, and only when those hints match the
 * subscription target's tags is the component fetched again through ComponentApi. The fetched
 * model is resolved into a ComponentSnapshot, given the subscription's id, and wrapped in
 * ComponentUpdate.Update. A message that fails parsing gives a null payload, and a failed load is
 * logged and swallowed, so a bad push produces an empty Maybe rather than an error.
 */
package com.evtetec.abcnews.application.componentfeed

import androidx.compose.runtime.internal.StabilityInferred
import collectionutils.firstElement
import com.evtetec.api.unison.component.ComponentApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import component.Component
import component.ComponentModel
import componentmapping.asComponent
import componentupdate.ComponentUpdate
import componentupdate.ComponentUpdater
import componentutils.containsAnyOf
import componentutils.withId
import fastcast.FastcastUpdate
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import logging.LoggerProvider
import snapshot.ComponentSnapshot
import snapshotbuilder.buildSnapshot
import subscription.ComponentSubscription.SubscriptionInfo

class FastcastHintsComponentUpdateDeserializer(
    private val payloadDeserializer: JsonAdapter<Payload>,
    private val componentApi: ComponentApi
) : ComponentUpdater.UpdateDeserializer {

    override fun update(
        subscriptionInfo: SubscriptionInfo,
        update: FastcastUpdate
    ): Maybe<ComponentUpdate> {
        // Null when the message is not a PUSH, has no body, or fails parsing; the hints check
        // below then sees an empty list.
        val payload = parsePayload(update)

        // Only reload when one of the pushed hints matches the subscribed component's tags
        return if (containsAnyOf(
                payload?.hints.orEmpty(),
                subscriptionInfo.target.tags
            )
        ) {
            // A payload without a snapshotId key arrives here with the default 0, not null; null
            // is passed only when the payload itself is null.
            loadComponent(subscriptionInfo, payload?.snapshotId)
                .map { updatedComponent -> createUpdate(subscriptionInfo, updatedComponent) }
                .toMaybe()
                .doOnError(::logError)
                .onErrorComplete()
        } else {
            Maybe.empty()
        }
    }

    fun loadComponent(
        subscriptionInfo: SubscriptionInfo,
        snapshotId: Long? = null
    ): Single<ComponentSnapshot> = componentApi.component(subscriptionInfo.target.componentId, snapshotId)
            .map { component -> resolveComponent(subscriptionInfo, component) }

    /**
     * Casts the API model to Component<*>, expands it with asComponent using createComponent as
     * the factory, keeps only the first resulting snapshot and gives it the subscription id; a
     * model that is not a Component fails the cast inside map, so the Single errors.
     */
    private fun resolveComponent(
        subscriptionInfo: SubscriptionInfo,
        component: ComponentModel
    ): ComponentSnapshot = (component as Component<*>)
        .asComponent(
            null,
            ::createComponent,
            "https://www.portal.example",
            0)
        .let { resolvedComponents ->
            withId(firstElement(resolvedComponents), subscriptionInfo.id)
        }

    private fun createComponent(
        component: Component<*>,
        ordinal: Int,
        additionalTags: List<String>
    ): ComponentSnapshot = buildSnapshot(component, ordinal, additionalTags)

    private fun createUpdate(
        subscriptionInfo: SubscriptionInfo,
        updatedComponent: ComponentSnapshot
    ): ComponentUpdate = ComponentUpdate.Update(
        componentId = subscriptionInfo.id,
        componentSnapshot = updatedComponent
    )

    private fun logError(error: Throwable) {
        LoggerProvider.instance.get().error(error)
    }

    /**
     * Only JsonDataException, such as a missing hints key, and IOException, such as malformed or
     * truncated JSON, become null here; other exceptions from fromJson propagate out of update().
     */
    private fun parsePayload(update: FastcastUpdate) =
        update.message.body?.takeIf { FastcastUpdate.Message.Type.PUSH == update.message.type }
            ?.let { body ->
                try {
                    payloadDeserializer.fromJson(body)
                } catch (e: JsonDataException) {
                    LoggerProvider.instance.get().log(e, "Parsing failed - Hints payload")
                    null
                } catch (e: IOException) {
                    LoggerProvider.instance.get().log(e, "Parsing failed - Hints payload")
                    null
                }
            }

    /**
     * snapshotId falls back to 0 when the key is absent, while hints has no default, so a body
     * without hints makes the adapter throw JsonDataException and parsePayload return null.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class Payload(
        val snapshotId: Long = 0,
        val hints: List<String>
    )
}
