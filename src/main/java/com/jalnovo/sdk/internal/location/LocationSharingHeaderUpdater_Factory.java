/*
 * Dagger factory for an updater with no dependencies, so one shared factory serves every create.
 */
package com.jalnovo.sdk.internal.location;

import dagger.internal.Factory;

/** Dagger factory for LocationSharingHeaderUpdater, written by hand. */
public final class LocationSharingHeaderUpdater_Factory implements Factory<LocationSharingHeaderUpdater> {
    private static final LocationSharingHeaderUpdater_Factory INSTANCE = new LocationSharingHeaderUpdater_Factory();

    @Override
    public LocationSharingHeaderUpdater get() {
        // Each get still builds a new updater.
        return new LocationSharingHeaderUpdater();
    }

    public static LocationSharingHeaderUpdater_Factory create() {
        return INSTANCE;
    }
}
