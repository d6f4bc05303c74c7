/*
 * Keeps queued messages grouped by category through an optional DAO, storing each group as one
 * serialized string. Loading turns the stored rows back into a category-to-messages map and then
 * clears the table. Saving writes one row per map entry. When the DAO is null, loading yields an
 * empty map and saving does nothing. Both paths subscribe on the IO scheduler.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.eventedge.db.EnvelopeDao
import com.jalnovo.sdk.internal.eventedge.db.EnvelopeEntity
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class DefaultEnvelopeStorage @Inject constructor(
    private val dao: EnvelopeDao?
) : EnvelopeStorage {


    override fun loadEnvelopes(): Single<Map<String, List<QueueReadyMessage>>> =  rxSingle {

        dao
            ?.getAll()
            ?.associate { envelopeEntity->
                val type = Types.newParameterizedType(List::class.java, QueueReadyMessage::class.java)
                // If a stored string deserializes to null, that category is returned with an empty
                // list.
                val messages = EdgeMoshi.deserialize<List<QueueReadyMessage>?>(envelopeEntity.listOfMessages, type) ?: emptyList<QueueReadyMessage>()
                // If two rows share a category, associate keeps the messages of the later row.
                envelopeEntity.envelopeCategory to messages
            }
            ?: emptyMap()
    }
        .subscribeOn(Schedulers.io())
        .flatMap { result ->
            // Stored envelopes are removed once they have been read back.
            rxSingle {
                // Rows are cleared only after a successful load, and the result is emitted
                // once the clear has completed.
                dao?.clear()
                result
            }
                .subscribeOn(Schedulers.io())
        }

    override fun saveEnvelopes(envelopes: Map<String, List<QueueReadyMessage>>): Completable = rxCompletable {
        envelopes.forEach { (urn, messages) ->

            val serializedEvents = EdgeMoshi.serialize(messages, List::class.java)
            // Each map key becomes the entity's category, and the message list is serialized with
            // the raw List type.
            dao?.save(EnvelopeEntity(urn, serializedEvents))
        }
    }
        .subscribeOn(Schedulers.io())

}
