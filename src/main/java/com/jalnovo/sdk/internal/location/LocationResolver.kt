/*
 * Loads the location configuration, then serves the device location from a cache or from the
 * GeoProvider within the configured timeout, and turns a location into request headers.
 */
package com.jalnovo.sdk.internal.location

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.location.DeviceLocationInfo
import com.jalnovo.sdk.location.GeoProvider
import com.jalvivik.core.networking.EvictedHeader
import com.jalvivik.core.networking.Link
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Gets the device location for requests that share it. */
interface LocationResolver {
    fun getLocation(transaction: ServiceTransaction, forceRefresh: Boolean): Maybe<DeviceLocationInfo>
}

/** Asks the app's GeoProvider, giving up after the configured location timeout. */
class DefaultLocationResolver @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val geoProvider: GeoProvider
) : LocationResolver {
    /**
     * The last location the provider gave; null until one succeeds, and bypassed, then replaced,
     * when forceRefresh is true.
     */
    private var last: DeviceLocationInfo? = null

    override fun getLocation(transaction: ServiceTransaction, forceRefresh: Boolean): Maybe<DeviceLocationInfo> =
        configurationProvider.getLocationConfiguration(transaction).flatMapMaybe { configuration ->
            val cached = last.takeUnless { forceRefresh }
            if (cached != null) {
                Maybe.just(cached)
            } else {
                // A null from getLocation completes the Maybe empty and leaves last as it was; an
                // answer slower than configuration.timeout milliseconds also completes empty
                // instead of failing.
                Maybe.fromCallable { geoProvider.getLocation() }
                    .doOnSuccess { last = it }
                    .timeout(configuration.timeout, TimeUnit.MILLISECONDS, Maybe.empty())
            }
        }
}

/** Builds a request's headers: the link's own, the caller's values of its optional headers and the location. */
class LocationSharingHeaderUpdater @Inject constructor() {
    /**
     * Map plus keeps the last value for each key, so link headers come first, evicted ones
     * override them, and X-Location comes last; a location of 40.7 and -74.0 gives "40.7,-74.0".
     */
    fun addLocationHeaders(
        location: DeviceLocationInfo?,
        link: Link,
        evictedHeaders: List<EvictedHeader>
    ): Map<String, String> =
        link.headers + evictedHeaders.associate { it.name to it.value } +
            listOfNotNull(location?.let { LOCATION_HEADER to "${it.latitude},${it.longitude}" })

    private companion object {
        const val LOCATION_HEADER = "X-Location"
    }
}
