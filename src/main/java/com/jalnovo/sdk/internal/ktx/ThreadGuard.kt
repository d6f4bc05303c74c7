/*
 * Declares a wrapper that takes a block and returns a value of its type.
 */
package com.jalnovo.sdk.internal.ktx

interface ThreadGuard {
    fun <T> withMainThreadGuard(block: () -> T): T
}
