package componentutils

import snapshot.ComponentSnapshot

/** True when some element of [values] is in [candidates]. */
fun containsAnyOf(values: Collection<String>, candidates: Collection<String>): Boolean =
    values.any { it in candidates }

/** [snapshot] under the name [id]. */
fun withId(snapshot: ComponentSnapshot, id: String): ComponentSnapshot = snapshot.copy(id = id)
