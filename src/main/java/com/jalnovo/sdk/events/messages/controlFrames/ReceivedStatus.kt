/*
 * Lists what can become of a sent event: asynchronous or synchronous delivery, rejection for one
 * of five reasons, processing, or SDK-side undeliverability or dequeuing.
 */
package com.jalnovo.sdk.events.messages.controlFrames

/** What became of a sent event. */
enum class ReceivedStatus {
    other,
    deliveredAsync,
    deliveredSync,
    rejectedTypeInvalid,
    rejectedSubjectInvalid,
    rejectedEnvelopeMalformed,
    rejectedDataMalformed,
    rejectedInternalFailure,
    processed,
    sdkUndeliverable,
    sdkDequeued
}
