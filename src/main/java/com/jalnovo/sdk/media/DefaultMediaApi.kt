/*
 * Implements MediaApi for injection. Kotlin delegation forwards any PlaybackSessionProvider
 * members not overridden here to the injected playbackSessionProvider, and thumbnail deletion goes
 * to MediaManager. Creating an instance starts one cleanup right away.
 */
package com.jalnovo.sdk.media

import android.annotation.SuppressLint
import com.jalnovo.sdk.bookmarks.storage.LocalBookmarkStore
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.device.PlatformMetricsProvider
import com.jalnovo.sdk.internal.media.MediaManager
import com.jalnovo.sdk.logging.LoggingApi
import com.jalnovo.sdk.media.adapters.AnalyticsPlaybackEventListener
import com.jalnovo.sdk.session.RenewSessionTransformers
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

/**
 * Silences the lint warning about discarding the Disposable that subscribe returns in the init
 * block.
 */
@SuppressLint("CheckResult")
internal class DefaultMediaApi @Inject constructor(
    private val transactionProvider: Provider<TransactionComponent.Builder>,
    playbackSessionProvider: PlaybackSessionProvider,
    private val mediaManager: MediaManager,
    private val transformers: RenewSessionTransformers,
    private val defaultAnalyticsPlaybackEventListener: AnalyticsPlaybackEventListener,
    private val platformMetricsProvider: PlatformMetricsProvider,
    private val analyticsNetworkHelper: AnalyticsNetworkHelper,
    private val loggingApi: LoggingApi,
    private val configurationProvider: ConfigurationProvider,
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val localBookmarkStore: LocalBookmarkStore
) : MediaApi, PlaybackSessionProvider by playbackSessionProvider {

    /**
     * Constructor properties are assigned before this block runs, so mediaManager is ready. The
     * dropped Disposable means the cleanup cannot be cancelled.
     */
    init {
        // Clear cached online thumbnails on startup; errors are ignored.
        deleteAllOnlineThumbnailFiles().subscribe({}, {})
    }

    /**
     * Passes MediaManager's Completable through unchanged, adding no error handling or scheduling.
     */
    override fun deleteAllOnlineThumbnailFiles(): Completable = mediaManager.deleteAllOnlineThumbnailFiles()

}
