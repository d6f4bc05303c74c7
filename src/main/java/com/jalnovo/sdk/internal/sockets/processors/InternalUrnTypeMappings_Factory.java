/*
 * Supplies InternalUrnTypeMappings instances for Dagger with no dependencies, through one lazily
 * created shared factory.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import dagger.internal.Factory;

public final class InternalUrnTypeMappings_Factory implements Factory {

    private abstract static class InstanceHolder {
        private static final InternalUrnTypeMappings_Factory INSTANCE = new InternalUrnTypeMappings_Factory();
    }

    @Override
    public InternalUrnTypeMappings get() {
        // Each call still constructs a new mappings object; only the factory itself is shared.
        return newInstance();
    }

    public static InternalUrnTypeMappings_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static InternalUrnTypeMappings newInstance() {
        return new InternalUrnTypeMappings();
    }
}
