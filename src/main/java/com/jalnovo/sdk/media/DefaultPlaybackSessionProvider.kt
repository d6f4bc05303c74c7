/*
 * Declares an injectable PlaybackSessionProvider built from component-builder providers, an
 * analytics helper and a monotonic timestamp source.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * The class has no body, so it adds no members beyond the interface.
 */
internal class DefaultPlaybackSessionProvider @Inject constructor(
    private val transactionProvider: Provider<TransactionComponent.Builder>,
    private val componentBuilderProvider: Provider<TransactionComponent.PlaybackSessionComponent.Builder>,
    private val analyticsNetworkHelper: AnalyticsNetworkHelper,
    private val monotonicTimestampProvider: MonotonicTimestampProvider
) : PlaybackSessionProvider
