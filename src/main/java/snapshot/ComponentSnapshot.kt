package snapshot

import component.Component

/**
 * A component as read at one time: [id] names it, [ordinal] is its place among its siblings and
 * [tags] are the hints it answers to.
 */
data class ComponentSnapshot(
    val id: String,
    val component: Component<*>,
    val ordinal: Int,
    val tags: List<String>
)
