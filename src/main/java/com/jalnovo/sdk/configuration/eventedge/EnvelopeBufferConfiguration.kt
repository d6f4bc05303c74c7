package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonClass

/** How an envelope category buffers and batches its messages. */
@JsonClass(generateAdapter = true)
data class EnvelopeBufferConfiguration(
    val batchLimit: Int = 0,
    val dispatchIntervalDefault: Int = 0,
    val maximumBatchBytes: Int? = null,
    val minimumBatchSize: Int = 0,
    val queueLimit: Int? = null,
    val retryPolicy: InfiniteRetryPolicy = InfiniteRetryPolicy(),
    val staleBatchLimit: Int = 0,
    val staleMaximumBatchBytes: Int? = null
)
