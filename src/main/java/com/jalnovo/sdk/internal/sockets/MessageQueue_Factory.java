/*
 * Creates empty MessageQueue objects of any element type. Each get() returns a new queue, while
 * create() hands out one shared factory.
 */
package com.jalnovo.sdk.internal.sockets;

import dagger.internal.Factory;

public final class MessageQueue_Factory<T> implements Factory<MessageQueue<T>> {
    @Override
    public MessageQueue<T> get() {
        return newInstance();
    }

    public static <T> MessageQueue_Factory<T> create() {
        return InstanceHolder.INSTANCE;
    }

    public static <T> MessageQueue<T> newInstance() {
        return new MessageQueue<>();
    }

    private static abstract class InstanceHolder {
        /**
         * A single raw-typed instance serves every T through an unchecked conversion, since the
         * factory keeps no per-type state.
         */
        private static final MessageQueue_Factory INSTANCE = new MessageQueue_Factory();
    }
}
