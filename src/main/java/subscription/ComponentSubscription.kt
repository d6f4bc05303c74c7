package subscription

/**
 * A subscription to updates of one component.
 */
interface ComponentSubscription {

    /**
     * [id] names the subscription; [target] is the component it follows.
     */
    data class SubscriptionInfo(val id: String, val target: Target) {

        /** [componentId] is the component's URL; [tags] are the hints it listens for. */
        data class Target(val componentId: String, val tags: Collection<String>)
    }
}
