/*
 * Runs a function only when the calling thread is not Android's main thread; on the main thread it
 * throws NetworkOnMainThreadException instead.
 */
package com.jalnovo.sdk.internal.core.ktx

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.jalnovo.sdk.internal.ktx.ThreadGuard

public class DefaultThreadGuard : ThreadGuard {
    /**
     * If there is no main Looper, no thread counts as main, so the guard lets the call through.
     */
    private fun isMainThread(thread: Thread) =
        Looper.getMainLooper()?.let { thread == it.thread } ?: false

    public override fun <T> withMainThreadGuard(function: () -> T): T {
        val thread = Thread.currentThread()
        thread.checkMainThread()

        return function()
    }

    private fun Thread.checkMainThread() {
        if (isMainThread(this)) {
            throw NetworkOnMainThreadException()
        }
    }
}
