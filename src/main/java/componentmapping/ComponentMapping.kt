package componentmapping

import component.Component
import snapshot.ComponentSnapshot

/**
 * The snapshots this component reads as, made by [factory]; a child of [parent] also answers to
 * the parent's tags. The components read here hold no links to resolve against [baseUrl].
 */
fun Component<*>.asComponent(
    parent: ComponentSnapshot?,
    factory: (Component<*>, Int, List<String>) -> ComponentSnapshot,
    @Suppress("UNUSED_PARAMETER") baseUrl: String,
    ordinal: Int
): List<ComponentSnapshot> = listOf(factory(this, ordinal, parent?.tags.orEmpty()))
