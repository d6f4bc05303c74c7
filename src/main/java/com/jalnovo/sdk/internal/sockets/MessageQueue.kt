/*
 * A concurrent FIFO with a size bound: offering to a full queue first drops the oldest elements,
 * and the bound can only grow.
 */
package com.jalnovo.sdk.internal.sockets

import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject

internal class MessageQueue<T> @Inject constructor() : ConcurrentLinkedQueue<T>() {
    companion object {
        private const val MAX_ELEMENTS = 100
    }

    /**
     * Starts at 100, and increaseSize ignores values not above it. For example, 50 leaves the
     * bound at 100, while 150 sets it to 150.
     */
    private var maxSize = MAX_ELEMENTS

    fun increaseSize(newSize: Int) {
        if (newSize > maxSize) {
            maxSize = newSize
        }
    }

    override val size: Int
        get() = super.size

    @Synchronized
    override fun offer(element: T): Boolean {
        // Evicts from the head until there is room, so a full queue of 100 elements still holds
        // 100 after the new one is added.
        while (this.size >= maxSize) {
            elementAtOrNull(0)?.let { this.remove(it) }
        }
        return super.offer(element)
    }

    //offer and also notify when removing old stale elements
    @Synchronized
    fun offerWithLimit(element: T, notifyRemoval: (T) -> Unit): Boolean {
        while (this.size >= maxSize) {
            // The callback runs inside the lock, after each evicted element has been removed.
            elementAtOrNull(0)?.let {
                this.remove(it)
                notifyRemoval(it)
            }
        }
        return super.offer(element)
    }

    /**
     * Removes every element that matches block while holding the same lock as the offer methods.
     */
    @Synchronized
    fun removeAll(block: (T)->Boolean){
        this.forEach {
            if (block.invoke(it)) {
                this.remove(it)
            }
        }
    }
}
