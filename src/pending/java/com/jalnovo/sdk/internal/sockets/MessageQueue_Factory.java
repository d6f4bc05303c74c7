package com.jalnovo.sdk.internal.sockets;

import m70.d_2;

public final class MessageQueue_Factory<T> implements d_2 {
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
         * One raw instance serves every T. create() hands it out through an unchecked conversion.
         */
        private static final MessageQueue_Factory INSTANCE = new MessageQueue_Factory();
    }
}
