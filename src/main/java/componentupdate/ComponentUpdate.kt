package componentupdate

import snapshot.ComponentSnapshot

/**
 * A change to a subscribed component.
 */
sealed class ComponentUpdate {

    /** The component of subscription [componentId] now reads as [componentSnapshot]. */
    data class Update(val componentId: String, val componentSnapshot: ComponentSnapshot) : ComponentUpdate()
}
