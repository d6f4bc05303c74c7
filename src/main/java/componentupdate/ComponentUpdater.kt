package componentupdate

import fastcast.FastcastUpdate
import io.reactivex.Maybe
import subscription.ComponentSubscription.SubscriptionInfo

/**
 * Keeps subscribed components up to date.
 */
interface ComponentUpdater {

    /** Turns a fastcast update into a component update for one subscription, or nothing. */
    interface UpdateDeserializer {
        fun update(subscriptionInfo: SubscriptionInfo, update: FastcastUpdate): Maybe<ComponentUpdate>
    }
}
