package com.jalnovo.sdk.logging

import com.jalnovo.sdk.internal.telemetry.dust.CustomDustEvent
import io.reactivex.Completable

/** Gives the app's analytics provider to whom asks for it. */
interface AnalyticsProvider

/** The SDK's public logging API: app events and the correlation ids sent with them. */
interface LoggingApi {
    fun getAnalyticsProvider(): AnalyticsProvider?

    fun logAsync(dustEvent: CustomDustEvent): Completable

    fun registerCorrelationId(id: String, forProvider: String)

    fun deregisterCorrelationId(forProvider: String)
}
