package com.jalnovo.sdk.internal.sockets

import java.util.UUID

/** The ids of the last [capacity] socket messages, so that a message delivered twice is recognised. */
internal class MessageIdStore(private val capacity: Int) {
    private val ids = LinkedHashSet<UUID>()

    /** True when [id] was seen already; otherwise keeps it, forgetting the oldest id beyond [capacity]. */
    @Synchronized
    fun checkAndAdd(id: UUID): Boolean {
        if (!ids.add(id)) return true
        if (ids.size > capacity) ids.remove(ids.first())
        return false
    }
}
