package com.jalnovo.sdk.internal.configuration

import r80.a_2

/**
 * Implementation of [CurrentTimeSource] that simply calls `System.currentTimeMillis`.
 */
internal class DefaultCurrentTimeSource @a_2 constructor() : CurrentTimeSource {

    override fun seconds(): Long {
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000L
    }

}
