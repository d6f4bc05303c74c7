package com.jalnovo.sdk.internal.configuration

import javax.inject.Inject

/**
 * Implementation of [CurrentTimeSource] that simply calls `System.currentTimeMillis`.
 */
internal class DefaultCurrentTimeSource @Inject constructor() : CurrentTimeSource {

    override fun seconds(): Long {
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000L
    }

}
