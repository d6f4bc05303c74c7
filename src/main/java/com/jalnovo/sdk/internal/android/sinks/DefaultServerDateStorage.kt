/*
 * Holds the newest server date in memory and replaces it only with a strictly later date; both
 * load and save lock on the instance, so readers see a consistent value.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.jalnovo.sdk.orchestration.common.ServerDate
import com.jalnovo.sdk.serverdate.ServerDateStorage

import javax.inject.Inject

/**
 * Default in-memory implementation of [ServerDateStorage].
 *
 * Keeps only the latest server date seen.
 */
class DefaultServerDateStorage
@Inject
constructor() : ServerDateStorage {
    private var serverDate: ServerDate? = null

    @Synchronized
    override fun load(): ServerDate? {
        return serverDate
    }

    @Synchronized
    override fun save(serverDate: ServerDate) {
        synchronized(serverDate) {
            if (isDateAfterStoredDate(serverDate)) {
                this.serverDate = serverDate
            }
        }
    }

    // Returns true when nothing is stored yet; an equal date returns false, so saving the same
    // date twice keeps the stored one.
    private fun isDateAfterStoredDate(serverDate: ServerDate): Boolean {
        return (this.serverDate?.date?.let { serverDate.date > it }) ?: true
    }
}
