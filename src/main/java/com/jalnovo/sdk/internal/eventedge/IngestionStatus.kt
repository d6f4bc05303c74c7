/*
 * Ingestion outcomes a response may report; unknown carries the EnumFallback annotation.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback

internal enum class IngestionStatus {
    @EnumFallback
    unknown,
    success,
    partial,
    inconclusinve,
    fail
}
