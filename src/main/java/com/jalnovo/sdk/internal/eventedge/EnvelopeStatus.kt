/*
 * The three outcomes an envelope can have: accepted, needing a retry, or failed.
 */
package com.jalnovo.sdk.internal.eventedge

internal enum class EnvelopeStatus {
    accepted,
    needsRetry,
    failed
}
