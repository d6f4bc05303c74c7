/*
 * Lists delivery and processing statuses parsed from dotted, hyphenated JSON names via Moshi's
 * @Json, with other as the @EnumFallback constant.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.Json

enum class ReceivedStatus {
    @EnumFallback other,
    @Json(name = "delivered.async") deliveredAsync,
    @Json(name = "delivered.sync") deliveredSync,
    @Json(name = "rejected.event-type-invalid") rejectedTypeInvalid,
    @Json(name = "rejected.envelope-subject-invalid") rejectedSubjectInvalid,
    @Json(name = "rejected.envelope-malformed") rejectedEnvelopeMalformed,
    @Json(name = "rejected.envelope-data-malformed") rejectedDataMalformed,
    @Json(name = "rejected.internal-failure") rejectedInternalFailure,
    @Json(name = "processed.event-edge") processed,
    @Json(name = "sdk.undeliverable") sdkUndeliverable,
    @Json(name = "sdk.dequeued") sdkDequeued;
}
