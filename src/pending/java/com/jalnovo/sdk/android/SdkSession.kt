/*
 * Bootstraps one process-wide SDK session for Android and returns that same session on later calls
 * made with matching arguments. createSession first reads the stored SessionConfigs. If one
 * exists, it compares every argument with those the stored bootstrapper was built from: a full
 * match returns the stored session, and any difference throws IllegalStateException. When nothing
 * is stored, or the stored entry has no session, createBootstrapper puts the arguments and a new
 * Dagger component builder into a Bootstrapper, and its bootstrap() result is stored with it
 * before returning. The whole call holds the companion object's monitor, so concurrent callers run
 * one after another.
 */
package com.jalnovo.sdk.android

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.Session
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.configuration.DeviceType
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.configuration.eventedge.EventEdgeClientSettings
import com.jalnovo.sdk.device.DeviceAttributeProvider
import com.jalnovo.sdk.internal.BaseSession
import com.jalnovo.sdk.internal.android.AndroidSdkComponent
import com.jalnovo.sdk.internal.android.DaggerAndroidSdkComponent
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.location.GeoProvider
import com.jalnovo.sdk.location.NullGeoProvider
import com.jalnovo.sdk.logging.AnalyticsProvider
import com.jalnovo.sdk.logging.DefaultMonotonicTimestampProvider
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.security.KeyStore
import java.util.Properties
import javax.inject.Inject
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * A concrete representation of a session for android devices. Only a single session may be bootstrapped.
 */
class SdkSession @Inject constructor() : BaseSession() {

    /**
     * The companion object holds the single stored SessionConfigs for the process and is also the
     * monitor that createSession locks on, so the check and the store can't interleave between
     * threads.
     */
    companion object {
        /**
         * The session that has already been created, if any. If an instance already exists we check whether
         * the attributes used to bootstrap it are the same. When they are all the same we return the instance.
         * If they are different we throw an IllegalStateException in order to let the developer know they are
         * doing something wrong.
         */
        @Volatile
        private var instance: SessionConfigs? = null

        @Synchronized
        @Throws(PackageManager.NameNotFoundException::class, IOException::class)
        fun createSession(
            application: Application,
            mediaCapabilitiesProvider: MediaCapabilitiesProvider,
            file: String = "dss-sdk.properties",
            properties: Properties? = null,
            environment: Environment? = null,
            debugEnabled: Boolean = false,
            clientId: String? = null,
            clientIdOverride: String? = null,
            apiKeyOverride: String? = null,
            configHostName: ConfigurationHostName? = null,
            mockBaseUrl: String? = null,
            enableDebugLogging: Boolean = true,
            geoProvider: GeoProvider = NullGeoProvider,
            disableNetworkSecurity: Boolean = false,
            loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE,
            disableNetworkCache: Boolean = false,
            networkCacheDirectory: File? = null,
            networkCacheSizeInBytes: Long = 1024L * 1024 * 50, // 50MiB default
            correlationIds: Map<String, String> = LinkedHashMap(),
            keyStore: KeyStore? = null,
            proxy: Proxy? = null,
            okHttpNetworkInterceptors: Array<Interceptor>? = null,
            plugins: List<PluginBootstrap> = emptyList(),
            applicationRuntimeOverride: String? = null,
            deviceProfileOverride: String? = null,
            deviceTypeOverride: DeviceType? = null,
            deviceAttributeProviderOverride: DeviceAttributeProvider? = null,
            configSpecVersion: String = "v6.0",
            configHostUrlOverride: String? = null,
            accessContextInterceptor: ((ApiCall) -> Unit)? = null,
            connectionPool: ConnectionPool? = null,
            advertisingIdProviderOverride: AdvertisingIdProvider? = null,
            preloadAttributes: Map<String, Any>? = null,
            monotonicTimestampProvider: MonotonicTimestampProvider = DefaultMonotonicTimestampProvider,
            analyticsProvider: AnalyticsProvider? = null,
            eventEdgeClientSettings: EventEdgeClientSettings? = null,
            modelNumber: String? = null,
        ): Session {
            // The volatile field is read once into a local, so the null check and the comparisons
            // below all see the same snapshot.
            val configs = instance
            // A null value means no session has been stored yet in this process, so control skips
            // straight to bootstrapping.
            if (configs != null) {
                // The error is logged according to the new call's debugEnabled flag, not the
                // stored one. It is written before the comparison, so it appears even when the
                // call then gets back the existing session.
                if (debugEnabled) {
                    // The log tag is the fixed string "SdkSession"; logging only reports the
                    // repeat call and does not change the outcome.
                    Log.e(
                        "SdkSession",
                        "Attempting to create a new SdkSession when one already exists. This is not allowed."
                    )
                }
                // Check each argument. If they are all the same just go ahead and return it
                configs.run {
                    // All 37 parameters of createSession are compared. Maps, Properties and lists
                    // use == and so compare content. For example, two calls that each leave
                    // correlationIds at its default of a new empty LinkedHashMap still match. The
                    // interceptor array uses contentEquals instead, because == on Kotlin arrays
                    // compares references; two null arrays count as equal. Any single difference
                    // sends control to the throw.
                    if (
                        bootstrapper.application == application &&
                        bootstrapper.mediaCapabilitiesProvider == mediaCapabilitiesProvider &&
                        bootstrapper.file == file &&
                        bootstrapper.properties == properties &&
                        bootstrapper.environment == environment &&
                        bootstrapper.debugEnabled == debugEnabled &&
                        bootstrapper.clientId == clientId &&
                        bootstrapper.clientIdOverride == clientIdOverride &&
                        bootstrapper.apiKeyOverride == apiKeyOverride &&
                        bootstrapper.configHostName == configHostName &&
                        bootstrapper.mockBaseUrl == mockBaseUrl &&
                        bootstrapper.enableDebugLogging == enableDebugLogging &&
                        bootstrapper.geoProvider == geoProvider &&
                        bootstrapper.disableNetworkSecurity == disableNetworkSecurity &&
                        bootstrapper.loggingLevel == loggingLevel &&
                        bootstrapper.disableNetworkCache == disableNetworkCache &&
                        bootstrapper.networkCacheDirectory == networkCacheDirectory &&
                        bootstrapper.networkCacheSizeInBytes == networkCacheSizeInBytes &&
                        bootstrapper.correlationIds == correlationIds &&
                        bootstrapper.keyStore == keyStore &&
                        bootstrapper.proxy == proxy &&
                        bootstrapper.okHttpNetworkInterceptors contentEquals okHttpNetworkInterceptors &&
                        bootstrapper.plugins == plugins &&
                        bootstrapper.applicationRuntimeOverride == applicationRuntimeOverride &&
                        bootstrapper.deviceProfileOverride == deviceProfileOverride &&
                        bootstrapper.deviceTypeOverride == deviceTypeOverride &&
                        bootstrapper.deviceAttributeProviderOverride == deviceAttributeProviderOverride &&
                        bootstrapper.configSpecVersion == configSpecVersion &&
                        bootstrapper.configHostUrlOverride == configHostUrlOverride &&
                        bootstrapper.accessContextInterceptor == accessContextInterceptor &&
                        bootstrapper.connectionPool == connectionPool &&
                        bootstrapper.advertisingIdProviderOverride == advertisingIdProviderOverride &&
                        bootstrapper.preloadAttributes == preloadAttributes &&
                        bootstrapper.monotonicTimestampProvider == monotonicTimestampProvider &&
                        bootstrapper.analyticsProvider == analyticsProvider &&
                        bootstrapper.eventEdgeClientSettings == eventEdgeClientSettings &&
                        bootstrapper.modelNumber == modelNumber

                    ) {
                        // Without a session a new one is bootstrapped below
                        session?.let { return it }
                    } else {
                        // The throw leaves instance unchanged, so the stored session stays in
                        // place and a later call with the original arguments still returns it.
                        throw IllegalStateException(
                            "Attempting to bootstrap a second instance of the SDK Session" +
                                " with different bootstrap parameters. This is not allowed."
                        )
                    }
                }
            }

            // Locks on the companion object for the whole bootstrap and the assignment to
            // instance. The matching check above runs under the same lock, held for the whole call.
            synchronized(this) {
                // The first arguments are passed by position and must follow createBootstrapper's
                // parameter order exactly; the last five are passed by name. The assignment
                // happens only after bootstrap() below returns. If bootstrap throws, instance
                // keeps its earlier value and the exception propagates out of createSession.
                instance = createBootstrapper(
                    application,
                    mediaCapabilitiesProvider,
                    file,
                    properties,
                    environment,
                    debugEnabled,
                    clientId,
                    clientIdOverride,
                    apiKeyOverride,
                    configHostName,
                    mockBaseUrl,
                    enableDebugLogging,
                    geoProvider,
                    disableNetworkSecurity,
                    loggingLevel,
                    disableNetworkCache,
                    networkCacheDirectory,
                    networkCacheSizeInBytes,
                    correlationIds,
                    keyStore,
                    proxy,
                    okHttpNetworkInterceptors,
                    plugins,
                    applicationRuntimeOverride,
                    deviceProfileOverride,
                    deviceTypeOverride,
                    deviceAttributeProviderOverride,
                    configSpecVersion,
                    configHostUrlOverride,
                    accessContextInterceptor,
                    connectionPool,
                    advertisingIdProviderOverride,
                    preloadAttributes = preloadAttributes,
                    monotonicTimestampProvider = monotonicTimestampProvider,
                    analyticsProvider = analyticsProvider,
                    eventEdgeClientSettings = eventEdgeClientSettings,
                    modelNumber = modelNumber,
                ).let {
                    // The bootstrapped session is stored together with the bootstrapper that
                    // carries the arguments, so the comparison above can check a later call
                    // against them.
                    SessionConfigs(
                        session = it.bootstrap(),
                        bootstrapper = it
                    )
                }

                // instance was assigned a non-null SessionConfigs just above while the lock is
                // held, and it is private to this class, so the !! cannot fail at this point.
                return instance!!.session
            }
        }

        /**
         * Creates a new Bootstrapper with the passed properties.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun createBootstrapper(
            application: Application,
            mediaCapabilitiesProvider: MediaCapabilitiesProvider,
            file: String,
            properties: Properties?,
            environment: Environment?,
            debugEnabled: Boolean,
            clientId: String?,
            clientIdOverride: String?,
            apiKeyOverride: String?,
            configHostName: ConfigurationHostName?,
            mockBaseUrl: String?,
            enableDebugLogging: Boolean,
            geoProvider: GeoProvider,
            disableNetworkSecurity: Boolean,
            loggingLevel: HttpLoggingInterceptor.Level,
            disableNetworkCache: Boolean,
            networkCacheDirectory: File?,
            networkCacheSizeInBytes: Long,
            correlationIds: Map<String, String>,
            keyStore: KeyStore?,
            proxy: Proxy?,
            okHttpNetworkInterceptors: Array<Interceptor>?,
            plugins: List<PluginBootstrap>,
            applicationRuntimeOverride: String?,
            deviceProfileOverride: String?,
            deviceTypeOverride: DeviceType?,
            deviceAttributeProviderOverride: DeviceAttributeProvider?,
            configSpecVersion: String,
            configHostUrlOverride: String?,
            accessContextInterceptor: ((ApiCall) -> Unit)?,
            connectionPool: ConnectionPool?,
            advertisingIdProviderOverride: AdvertisingIdProvider?,
            preloadAttributes: Map<String, Any>?,
            monotonicTimestampProvider: MonotonicTimestampProvider,
            analyticsProvider: AnalyticsProvider?,
            eventEdgeClientSettings: EventEdgeClientSettings?,
            modelNumber: String?,
        ): Bootstrapper {
            // A new Dagger builder is made on each call, so every Bootstrapper gets its own
            // component builder. It is passed on without being built here.
            val builder: AndroidSdkComponent.Builder = DaggerAndroidSdkComponent.builder()
            // Arguments go to the Bootstrapper constructor by position, with the builder inserted
            // second, unlike createSession's parameter list. Their order must follow the
            // constructor's parameters. Many neighbouring parameters share a type such as String?,
            // so changing the order on either side would still compile.
            return Bootstrapper(
                application,
                builder,
                mediaCapabilitiesProvider,
                file,
                properties,
                environment,
                debugEnabled,
                clientId,
                clientIdOverride,
                apiKeyOverride,
                configHostName,
                mockBaseUrl,
                enableDebugLogging,
                geoProvider,
                disableNetworkSecurity,
                loggingLevel,
                disableNetworkCache,
                networkCacheDirectory,
                networkCacheSizeInBytes,
                correlationIds,
                keyStore,
                proxy,
                okHttpNetworkInterceptors,
                plugins,
                applicationRuntimeOverride,
                deviceProfileOverride,
                deviceTypeOverride,
                deviceAttributeProviderOverride,
                configSpecVersion,
                configHostUrlOverride,
                accessContextInterceptor,
                connectionPool,
                advertisingIdProviderOverride,
                preloadAttributes,
                monotonicTimestampProvider,
                analyticsProvider,
                eventEdgeClientSettings,
                modelNumber,
            )
        }
    }
}
