/*
 * Stores one ServerDate and loads it back; load may return null.
 */
package com.jalnovo.sdk.serverdate

import com.jalnovo.sdk.orchestration.common.ServerDate

interface ServerDateStorage {
    fun load(): ServerDate?

    fun save(serverDate: ServerDate)
}
