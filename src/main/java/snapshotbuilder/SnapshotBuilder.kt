package snapshotbuilder

import component.Component
import snapshot.ComponentSnapshot

/** The snapshot of [component] at [ordinal], named by its type and place. */
fun buildSnapshot(component: Component<*>, ordinal: Int, additionalTags: List<String>): ComponentSnapshot =
    ComponentSnapshot("${component.type}-$ordinal", component, ordinal, additionalTags)
